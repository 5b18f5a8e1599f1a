// Replacement for ActiveAndroid's Model: a row of a @Table class, whose Id Select fills in.
package com.activeandroid;

import com.activeandroid.annotation.Column;

public abstract class Model {

	@Column(name = "Id")
	private Long id;

	public final Long getId() {
		return id;
	}
}
