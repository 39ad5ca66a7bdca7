/*
 * Holds an area as square millimetres, converting through AreaUnit on each set and read; toString
 * uses the shared AreaFormatEnvironment unit and format.
 */
package bt.physics.elements.area;

public class Area {
	

	protected double area;
	
	//Constructor
	public Area() {
		area = 0;
	}
	
	public Area(double area, AreaUnit unit) {
		setArea(area, unit);
	}
	
	
	public void setArea(double area, AreaUnit unit) {
		this.area = AreaUnit.convertToMillimeter2(area, unit);
	}
	
	
	//get Methods
	public double getValueInMillimeter2() {
		return area;
	}

	public double getValueInMeter2() {
		return getValueIn(AreaUnit.METER2);
	}

	public double getValueIn(AreaUnit unit) {
		return AreaUnit.convertFromMillimeter2(area, unit);
	}
	
	
	//addieren
	public void add(Area other) {
		// Both sides are already in mm^2, so no conversion is needed; this object changes in
		// place.
		area += other.area;
	}
	
	
	//standard Methods
	@Override public String toString() {
		return AreaFormatEnvironment.formatArea(this);
	}
	
	
}
