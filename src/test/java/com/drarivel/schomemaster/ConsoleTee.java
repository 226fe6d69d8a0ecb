/*
 * An auto-flushing PrintStream that appends every println(String) line to the shared buffer and
 * then passes it on.
 */
package com.drarivel.schomemaster;

import java.io.PrintStream;

/**
 * Passes the console on and keeps a copy, so that a test can read what the server printed.
 */
class ConsoleTee extends PrintStream {

	final StringBuffer copy;

	ConsoleTee(PrintStream out, StringBuffer copy) {
		super(out, true);
		this.copy = copy;
	}

	/**
	 * Only this overload is copied. print, and println with other argument types, reach the
	 * console without entering the buffer.
	 */
	@Override
	public void println(String line) {
		copy.append(line).append('\n');
		super.println(line);
	}
}
