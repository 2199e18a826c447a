package biz.garrinor.integration.core;

import org.apache.commons.lang.Validate;

/**
 * Session for innlogget statisk bruker. For generell bruk a applikasjonen.
 * 
 * 
 */
class StaticSession implements Session {

	private String username;

	public StaticSession(String username) {
		// A null or empty username fails with IllegalArgumentException at construction.
		Validate.notEmpty(username, "username can't be empty");
		this.username = username;
	}

	@Override
	public String getUsername() {
		return username;
	}

}
