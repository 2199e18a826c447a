package biz.garrinor.integration.core;

/**
 * Enkel session med bruker informasjon.
 * 
 * 
 */
public interface Session {

	/**
	 * Henter brukernavnet.
	 * 
	 * @return brukernavnet
	 */
	String getUsername();

}
