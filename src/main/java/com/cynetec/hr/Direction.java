/*
 * Three movement states: right, left, or stuck with no direction.
 */
package com.cynetec.hr;

public enum Direction {
	RIGHT,
	LEFT,
	STUCK;
}
