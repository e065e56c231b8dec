/*
 * Read-only integer coordinates of a point, plus its text form.
 */
package interf;

public interface IPoint {
	int getX();
	int getY();
	
	String toString();
}
