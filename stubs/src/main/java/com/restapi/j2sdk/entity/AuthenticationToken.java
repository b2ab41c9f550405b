/* Stand-in for the official-account SDK com.restapi.j2sdk: the credentials sent as HTTP basic authentication. */
package com.restapi.j2sdk.entity;

public class AuthenticationToken {

	private final String username;

	private final String password;

	public AuthenticationToken(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
