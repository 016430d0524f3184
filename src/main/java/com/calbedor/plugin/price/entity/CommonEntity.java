/*
 * Serializable bean holding a reply's return code and message. Until set, the code reads 0 and the
 * message null.
 */
package com.calbedor.plugin.price.entity;

import java.io.Serializable;

/**
 * Base of the result entities: the server's returncode and message.
 */
public class CommonEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int returncode;
	private String message;

	public int getReturncode() {
		return returncode;
	}

	public void setReturncode(int returncode) {
		this.returncode = returncode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
