/*
 * Holds a target cell (row, column) and how many columns it spans, defaulting to cell (0,0)
 * spanning one; TableLayout reads the fields directly.
 */
package bt.gui.comp.layout;

public class TableLayoutConstraints {
	protected int row;
	protected int column;
	protected int colspan;
	
	public TableLayoutConstraints() {
		this(0, 0);
	}
	
	public TableLayoutConstraints(int row, int column) {
		this(row, column, 1);
	}
	
	public TableLayoutConstraints(int row, int column, int colspan) {
		super();
		setCoordinate(row, column);
		setColspan(colspan);
	}

	public void setCoordinate(int row, int column) {
		this.row = row;
		this.column = column;
	}
	
	public void setColspan(int colspan) {
		this.colspan = colspan;
	}
}
