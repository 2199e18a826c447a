package biz.garrinor.integration.core;

/**
 * Dummy session kontekst, brukt som standard nÃ¥r ingen annen er satt.
 * 
 * 
 */
public class DummySessionContext implements SessionContext {

	/**
	 * One shared session for all callers and all instances.
	 */
	private static final DummySession DUMMY_SESSION = new DummySession();

	@Override
	public Session getCurrent() {
		return DUMMY_SESSION;
	}

	/**
	 * No-op, so closing repeatedly or via closeContexts is harmless.
	 */
	@Override
	public void close() {
		//ingen lukking
	}

}
