package impl;

import interf.IPoint;

/**
 * Point with integer coordinates, written as (x,y).
 */
public class Point implements IPoint {

	private int x;
	private int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * MapsTest and EvaluateTest compare against this exact "(x,y)" form.
	 */
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
