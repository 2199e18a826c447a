package biz.garrinor.integration.core;

/**
 * Kontext for sesjoner.
 * 
 * 
 */
public interface SessionContext {

    /**
     * Returnerer Session kontext som representerer dagens.
     * @return session instans
     */
    Session getCurrent();
    
    /**
     * Called by Context.closeContexts; the context is then discarded.
     */
    void close();

}
