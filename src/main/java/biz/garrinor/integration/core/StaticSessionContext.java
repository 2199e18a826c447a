package biz.garrinor.integration.core;

/**
 * Session kontekst for innlogget statisk bruker mot tjeneste.
 * 
 * 
 */
public class StaticSessionContext implements SessionContext {

    /**
     * Created once, so every call to getCurrent returns the same session.
     */
    private final StaticSession staticSession;

    /**
     * The username must be non-empty; StaticSession rejects it otherwise.
     */
    public StaticSessionContext(String username) {
        this.staticSession = new StaticSession(username);
    }

    @Override
    public Session getCurrent() {
        return staticSession;
    }

    @Override
    public void close() {
        // ingen lukking
    }

}
