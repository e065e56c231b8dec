/*
 * Holds a map's size, obstacle rectangles, start point and end point as mutable fields. Each field
 * has a setter and a getter with no checks, so unset fields stay 0 or null.
 */
package impl;

import interf.IPoint;
import interf.IUIConfiguration;

import java.awt.Rectangle;
import java.util.List;

/**
 * Map layout held as plain values.
 */
public class UIConfiguration implements IUIConfiguration {

	private int width;
	private int height;
	/**
	 * The setter stores the caller's list itself and the getter returns that same list, so changes
	 * made through either reference show in the layout.
	 */
	private List<Rectangle> obstacles;
	private IPoint start;
	private IPoint end;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public List<Rectangle> getObstacles() {
		return obstacles;
	}

	public void setObstacles(List<Rectangle> obstacles) {
		this.obstacles = obstacles;
	}

	public IPoint getStart() {
		return start;
	}

	public void setStart(IPoint start) {
		this.start = start;
	}

	public IPoint getEnd() {
		return end;
	}

	public void setEnd(IPoint end) {
		this.end = end;
	}
}
