package biz.garrinor.integration.core;

/**
 * Dummy session brukt nÃ¥r ingen session kontekst er satt.
 * 
 * 
 */
class DummySession implements Session {

	/**
	 * Every call returns the same fixed name, regardless of caller.
	 */
	private static final String DUMMY = "unknow";

	@Override
	public String getUsername() {
		return DUMMY;
	}

}
