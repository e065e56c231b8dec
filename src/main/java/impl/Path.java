package impl;

import interf.IPath;
import interf.IPoint;

import java.util.List;

/**
 * Path as an ordered list of points.
 */
public class Path implements IPath {

	/**
	 * setPoints keeps the given list itself, so later changes to it show here.
	 */
	private List<IPoint> points;

	public List<IPoint> getPoints() {
		return points;
	}

	public void setPoints(List<IPoint> points) {
		this.points = points;
	}
}
