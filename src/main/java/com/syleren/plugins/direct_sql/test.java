/*
 * Constructs a ScriptObject with its no-argument constructor and nothing more.
 */
package com.syleren.plugins.direct_sql;

public class test {
	public static void main(String[] args) throws Exception {
		new ScriptObject();
	}
}
