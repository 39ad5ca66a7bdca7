/*
 * Arranges a container's children in a grid with a fixed column count and a growing number of
 * rows, where a cell may span several columns and empty cells stay as gaps. Components are placed
 * either in reading order through an insertion cursor or at explicit coordinates from
 * TableLayoutConstraints, filling parallel vectors of cells and colspans. Each size query and each
 * layout pass recomputes per-column widths and per-row heights from the children's minimum,
 * preferred or maximum sizes, then sums them with gaps. layoutContainer works from the preferred
 * figures, gives spare or missing space to one variable row and column or spreads it evenly, and
 * then places each component within its cell.
 */
package bt.gui.comp.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

/**
 * Layout similar to GridLayout with added functions.
 * Colspan for components and spaces for empty cells.
 */
public class TableLayout implements LayoutManager2 {
	/**
	 * Codes for placing the whole grid vertically and for placing a component within its row
	 * height; STRETCH lets rows fill the available height.
	 */
	public static final int VERTICAL_TOP = 0;
	public static final int VERTICAL_CENTER = VERTICAL_TOP + 1;
	public static final int VERTICAL_BOTTOM = VERTICAL_CENTER + 1;
	public static final int VERTICAL_STRETCH = VERTICAL_BOTTOM + 1;
	
	/**
	 * Codes for horizontal placement, used both for the whole grid and for a component within its
	 * cell width; STRETCH lets columns fill the width.
	 */
	public static final int HORIZONTAL_LEFT = 0;
	public static final int HORIZONTAL_CENTER = HORIZONTAL_LEFT + 1;
	public static final int HORIZONTAL_RIGHT = HORIZONTAL_CENTER + 1;
	public static final int HORIZONTAL_STRETCH = HORIZONTAL_RIGHT + 1;
	
	/**
	 * The first two place the whole grid inside the container; the cell fields place each
	 * component inside its own cell.
	 */
	protected int verticalAlign;
	protected int horizontalAlign;
	protected int cellVerticalAlign;
	protected int cellHorizontalAlign;
	/**
	 * Gaps between columns and rows, also used as the outer margin on every side of the grid.
	 */
	protected int hgap;
	protected int vgap;
	/**
	 * Fixed at construction; it sizes the column arrays and every row array.
	 */
	protected int columns;

	/**
	 * Parallel vectors with one entry per row: the component in each cell, and the number of
	 * columns each cell spans, 1 by default.
	 */
	protected Vector<Component[]> table;
	protected Vector<int[]> colspan;

	/**
	 * Index of the row and of the column that absorb the difference between available and
	 * preferred size, or -1 for none.
	 */
	protected int variableRow;
	protected int variableColumn;
	
	/**
	 * When set, every row takes the height of the tallest row.
	 */
	protected boolean fixRowSize = false;

	/**
	 * Insertion cursor for components added without constraints; it moves across a row and wraps
	 * to the next.
	 */
	private int actRow = 0;
	private int actColumn = 0;
	/**
	 * Results of the last size calculation: column widths from single-column cells, per-row
	 * heights and summed widths, and table totals including gaps.
	 */
	private final int[] columnPreferredWidth;
	private final int[] columnMinimumWidth;
	private final int[] columnMaximumWidth; 
	private final Vector<Integer> rowPreferredHeight;
	private final Vector<Integer> rowMinimumHeight;
	private final Vector<Integer> rowMaximumHeight;
	private final Vector<Integer> rowPreferredWidth;
	private final Vector<Integer> rowMinimumWidth;
	private final Vector<Integer> rowMaximumWidth;
	private int tablePreferredWidth;
	private int tablePreferredHeight;
	private int tableMinimumWidth;
	private int tableMinimumHeight;
	private int tableMaximumWidth;
	private int tableMaximumHeight;

	/**
	 * Table and cells stretch in both directions, with 5-pixel gaps.
	 */
	public TableLayout(int columns) {
		this(columns, HORIZONTAL_STRETCH, VERTICAL_STRETCH);
	}

	public TableLayout(int columns, int horizontalAlign, int verticalAlign) {
		this(columns, horizontalAlign, verticalAlign, HORIZONTAL_STRETCH,
				VERTICAL_STRETCH, 5, 5);
	}

	public TableLayout(int columns, int horizontalAlign, int verticalAlign,
			int cellHorizontalAlign, int cellVerticalAlign) {
		this(columns, horizontalAlign, verticalAlign, cellHorizontalAlign,
				cellVerticalAlign, 5, 5);
	}

	public TableLayout(int columns, int horizontalAlign, int verticalAlign,
			int cellHorizontalAlign, int cellVerticalAlign, int hgap, int vgap) {
		super();
		this.hgap = hgap;
		this.vgap = vgap;
		this.columns = columns;
		table = new Vector<>();
		colspan = new Vector<>();
		columnMinimumWidth = new int[columns];
		columnMaximumWidth = new int[columns];
		columnPreferredWidth = new int[columns];
		rowMinimumHeight = new Vector<>();
		rowMaximumHeight = new Vector<>();
		rowPreferredHeight = new Vector<>();
		rowMinimumWidth = new Vector<>();
		rowMaximumWidth = new Vector<>();
		rowPreferredWidth = new Vector<>();
		// Row 0 exists before any component is added, so the per-row vectors are never empty here;
		// the variable row and column start unset.
		addRow();
		clearDimensions();
		setVariableRow(-1);
		setVariableColumn(-1);
		setHorizontalAlignment(horizontalAlign);
		setVerticalAlignment(verticalAlign);
		setCellHorizontalAlignment(cellHorizontalAlign);
		setCellVerticalAlignment(cellVerticalAlign);
	}
	
	public void setFixRowSize(boolean f) {
	    fixRowSize = f;
	}

	/**
	 * Appends an empty row of null cells with colspan 1 and zeroed size entries, keeping every
	 * per-row vector the same length as table.
	 */
	protected void addRow() {
		Component[] row = new Component[columns];
		int[] rowColspan = new int[columns];
		for (int j = 0; j < columns; j++) {
			row[j] = null;
			rowColspan[j] = 1;
		}
		table.addElement(row);
		colspan.addElement(rowColspan);
	    rowMaximumHeight.add(Integer.valueOf(0));
	    rowMinimumHeight.add(Integer.valueOf(0));
	    rowPreferredHeight.add(Integer.valueOf(0));
		rowMaximumWidth.add(Integer.valueOf(0));
		rowMinimumWidth.add(Integer.valueOf(0));
		rowPreferredWidth.add(Integer.valueOf(0));
	}

	protected void removeRow(int index) {
		table.remove(index);
		colspan.remove(index);
	    rowMaximumHeight.remove(0);
	    rowMinimumHeight.remove(0);
	    rowPreferredHeight.remove(0);
		rowMaximumWidth.remove(0);
		rowMinimumWidth.remove(0);
		rowPreferredWidth.remove(0);
	}

	/**
	 * Grows the table with empty rows until the index exists, so callers may address rows beyond
	 * the current end.
	 */
	protected Component[] getRow(int index) {
		while (index >= table.size())
			addRow();
		return table.elementAt(index);
	}

	protected int[] getRowColspan(int index) {
		while (index >= table.size())
			addRow();
		return colspan.elementAt(index);
	}

	public int getHorizontalAlignment() {
		return horizontalAlign;
	}

	public int getVerticalAlignment() {
		return verticalAlign;
	}

	public void setHorizontalAlignment(int align) {
		horizontalAlign = align;
	}

	public void setVerticalAlignment(int align) {
		verticalAlign = align;
	}

	public int getCellHorizontalAlignment() {
		return cellHorizontalAlign;
	}

	public int getCellVerticalAlignment() {
		return cellVerticalAlign;
	}

	public void setCellHorizontalAlignment(int align) {
		cellHorizontalAlign = align;
	}

	public void setCellVerticalAlignment(int align) {
		cellVerticalAlign = align;
	}

	public int getHgap() {
		return hgap;
	}

	public void setHgap(int hgap) {
		this.hgap = hgap;
	}

	public int getVgap() {
		return vgap;
	}

	public void setVgap(int vgap) {
		this.vgap = vgap;
	}

	/**
	 * Only an existing row is accepted; any other index, including one for a row that is added
	 * later, turns the feature off, so set it after the rows are filled.
	 */
	public void setVariableRow(int rowIndex) {
		if ((rowIndex < 0) || (rowIndex >= table.size()))
			rowIndex = -1;
		variableRow = rowIndex;
	}

	/**
	 * Indices outside 0..columns-1 turn the variable column off.
	 */
	public void setVariableColumn(int columnIndex) {
		if ((columnIndex < 0) || (columnIndex >= columns))
			columnIndex = -1;
		variableColumn = columnIndex;
	}

	/**
	 * Puts comp in the cursor cell, overwriting whatever is there, and ignores colspan; with 3
	 * columns, adding at (0,2) moves the cursor to (1,0). Container.add without constraints
	 * reaches this through the constraint overload.
	 */
	@Override
	public void addLayoutComponent(String name, Component comp) {
		Component[] row = getRow(actRow);
		row[actColumn] = comp;
		actColumn = (actColumn + 1) % columns;
		boolean newRow = (actColumn == 0);
		if (newRow) 
			actRow++;
	}

	/**
	 * Empties every cell holding comp; rows and spans stay as they are.
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
		for (int i = 0; i < table.size(); i++) {
			Component[] row = getRow(i);
			for (int j = 0; j < columns; j++)
				if (row[j] == comp)
					row[j] = null;
		}
	}

	private void clearPreferredDimensions() {
		for (int j = 0; j < columns; j++)
			columnPreferredWidth[j] = 0;
		for (int i = 0; i < table.size(); i++) {
			rowPreferredHeight.setElementAt(0, i);
			rowPreferredWidth.setElementAt(0, i);
		}
	}

	private void clearMinimumDimensions() {
		for (int j = 0; j < columns; j++)
			columnMinimumWidth[j] = 0;
		for (int i = 0; i < table.size(); i++) {
			rowMinimumHeight.setElementAt(0, i);
			rowMinimumWidth.setElementAt(0, i);
		}
	}

	private void clearMaximumDimensions() {
		for (int j = 0; j < columns; j++)
			columnMaximumWidth[j] = 0;
		for (int i = 0; i < table.size(); i++) {
			rowMaximumHeight.setElementAt(0, i);
			rowMaximumWidth.setElementAt(0, i);
		}
	}

	/**
	 * Zeroes all cached sizes; the row vectors must already have an entry for each row.
	 */
	private void clearDimensions() {
		clearMinimumDimensions();
		clearPreferredDimensions();
		clearMaximumDimensions();
	}

	/**
	 * Only visible cells are measured. A cell spanning several columns adds to its row's width and
	 * height but to no column width. The loop steps by colspan, skipping covered cells, so each
	 * entry must be at least 1 for it to advance.
	 */
	private void calculatePreferredDimensions() {
		clearPreferredDimensions();
		for (int i = 0; i < table.size(); i++) {
			Component[] row = getRow(i);
			int[] colspan = getRowColspan(i);
			int rowPreferredWidth = 0;
			for (int j = 0; j < columns; j += colspan[j]) {
				Component c = row[j];
				if ((c != null) && c.isVisible()) {
					Dimension d = c.getPreferredSize();
					if ((colspan[j] == 1)
							&& (columnPreferredWidth[j] < d.width))
						columnPreferredWidth[j] = d.width;
					if (rowPreferredHeight.elementAt(i).intValue() < d.height)
						rowPreferredHeight.setElementAt(d.height, i);
					// Row width sums the visible cells' widths without gaps.
					rowPreferredWidth += d.width;
				}
			}
			this.rowPreferredWidth.set(i, rowPreferredWidth);
		}
		// Makes every row as tall as the tallest one; heights 20 and 35 both become 35.
		if (fixRowSize) {
            int max = 0;
            for (int h : rowPreferredHeight) {
                if (max < h) {
                    max = h;
                }
            }
            for (int i = 0; i < rowPreferredHeight.size(); i++) {
                rowPreferredHeight.setElementAt(max, i);
            }
        }
		// Table width is the larger of the column widths plus hgap between them and the widest
		// row; columns of 50 and 70 with hgap 5 give 125 unless a spanning row needs more.
		tablePreferredHeight = 0;
		tablePreferredWidth = 0;
		for (int j = 0; j < columns; j++) {
			if (j > 0)
				tablePreferredWidth += hgap;
			tablePreferredWidth += columnPreferredWidth[j];
		}
		for (int i = 0; i < table.size(); i++) {
			if (i > 0)
				tablePreferredHeight += vgap;
			tablePreferredHeight += rowPreferredHeight.elementAt(i).intValue();
			if (tablePreferredWidth < rowPreferredWidth.elementAt(i).intValue())
				tablePreferredWidth = rowPreferredWidth.elementAt(i).intValue();
		}
	}

	/**
	 * Same steps as the preferred calculation, using minimum sizes.
	 */
	private void calculateMinimumDimensions() {
		clearMinimumDimensions();
		for (int i = 0; i < table.size(); i++) {
			Component[] row = getRow(i);
			int[] colspan = getRowColspan(i);
			int rowMinimumWidth = 0;
			for (int j = 0; j < columns; j += colspan[j]) {
				Component c = row[j];
				if ((c != null) && c.isVisible()) {
					Dimension d = c.getMinimumSize();
					if ((colspan[j] == 1)
							&& (columnMinimumWidth[j] < d.width))
						columnMinimumWidth[j] = d.width;
					if (rowMinimumHeight.elementAt(i).intValue() < d.height)
						rowMinimumHeight.setElementAt(d.height, i);
					rowMinimumWidth += d.width;
				}
			}
			this.rowMinimumWidth.set(i, rowMinimumWidth);
		}
        if (fixRowSize) {
            int max = 0;
            for (int h : rowMinimumHeight) {
                if (max < h) {
                    max = h;
                }
            }
            for (int i = 0; i < rowMinimumHeight.size(); i++) {
                rowMinimumHeight.setElementAt(max, i);
            }
        }
		tableMinimumHeight = 0;
		tableMinimumWidth = 0;
		for (int j = 0; j < columns; j++) {
			if (j > 0)
				tableMinimumWidth += hgap;
			tableMinimumWidth += columnMinimumWidth[j];
		}
		for (int i = 0; i < table.size(); i++) {
			if (i > 0)
				tableMinimumHeight += vgap;
			tableMinimumHeight += rowMinimumHeight.elementAt(i).intValue();
			if (tableMinimumWidth < rowMinimumWidth.elementAt(i).intValue())
				tableMinimumWidth = rowMinimumWidth.elementAt(i).intValue();
		}
	}

	/**
	 * Same steps as the preferred calculation, using maximum sizes.
	 */
	private void calculateMaximumDimensions() {
		clearMaximumDimensions();
		for (int i = 0; i < table.size(); i++) {
			Component[] row = getRow(i);
			int[] colspan = getRowColspan(i);
			int rowMaximumWidth = 0;
			for (int j = 0; j < columns; j += colspan[j]) {
				Component c = row[j];
				if ((c != null) && c.isVisible()) {
					Dimension d = c.getMaximumSize();
					if ((colspan[j] == 1)
							&& (columnMaximumWidth[j] < d.width))
						columnMaximumWidth[j] = d.width;
					if (rowMaximumHeight.elementAt(i).intValue() < d.height)
						rowMaximumHeight.setElementAt(d.height, i);
					rowMaximumWidth += d.width;
				}
			}
			this.rowMaximumWidth.set(i, rowMaximumWidth);
		}
        if (fixRowSize) {
            int max = 0;
            for (int h : rowMaximumHeight) {
                if (max < h) {
                    max = h;
                }
            }
            for (int i = 0; i < rowMaximumHeight.size(); i++) {
                rowMaximumHeight.setElementAt(max, i);
            }
        }
		tableMaximumHeight = 0;
		tableMaximumWidth = 0;
		for (int j = 0; j < columns; j++) {
			if (j > 0)
				tableMaximumWidth += hgap;
			tableMaximumWidth += columnMaximumWidth[j];
		}
		for (int i = 0; i < table.size(); i++) {
			if (i > 0)
				tableMaximumHeight += vgap;
			tableMaximumHeight += rowMaximumHeight.elementAt(i).intValue();
			if (tableMaximumWidth < rowMaximumWidth.elementAt(i).intValue())
				tableMaximumWidth = rowMaximumWidth.elementAt(i).intValue();
		}
	}

	/**
	 * Adds the insets and an hgap or vgap margin on each side to the table totals; the tree lock
	 * is held while the children's sizes are read.
	 */
	@Override
	public Dimension preferredLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			calculatePreferredDimensions();
			Dimension dim = new Dimension(tablePreferredWidth,
					tablePreferredHeight);
			Insets insets = target.getInsets();
			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;
			return dim;
		}
	}

	/**
	 * Minimum totals plus insets and the outer gap margins.
	 */
	@Override
	public Dimension minimumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			calculateMinimumDimensions();
			Dimension dim = new Dimension(tableMinimumWidth,
					tableMinimumHeight);
			Insets insets = target.getInsets();
			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;
			return dim;
		}
	}

	/**
	 * Maximum totals plus insets and the outer gap margins.
	 */
	@Override
	public Dimension maximumLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			calculateMaximumDimensions();
			Dimension dim = new Dimension(tableMaximumWidth,
					tableMaximumHeight);
			Insets insets = target.getInsets();
			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;
			return dim;
		}
	}
	
	/**
	 * Width left for the variable column after every other column takes its preferred width,
	 * floored at 0; with a preferred table of 300, that column at 100 and maxWidth 250, it gets
	 * 50.
	 */
	private int calculateVariableWidth(int maxWidth) {
        int w = maxWidth - (tablePreferredWidth - columnPreferredWidth[variableColumn]);
        if (w < 0) {
            w = 0;
        }
        return w;
	}
	
	/**
	 * Splits surplus width evenly over all columns, dropping the remainder; 100 spare pixels over
	 * 3 columns gives 33 each, and no surplus gives 0.
	 */
	private int calculateExtraWidth(int maxWidth) {
        int extra = 0;
        int delta = maxWidth - tablePreferredWidth;
        if (delta > 0 && columns > 0) {
            extra = delta / columns;
       }
       return extra;
	}
	
	/**
	 * Height left for the variable row after the others take their preferred height, floored at 0.
	 */
	private int calculateVariableHeight(int maxHeight) {
        int h = maxHeight - (tablePreferredHeight - rowPreferredHeight.elementAt(variableRow).intValue());
        if (h < 0) {
            h = 0;
        }
        return h;
	}
	
	/**
	 * Splits surplus height evenly over all rows, dropping the remainder; no surplus gives 0.
	 */
	private int calculateExtraHeight(int maxHeight) {
        int extra = 0;
        int delta = maxHeight - tablePreferredHeight;
        if (delta > 0 && table.size() > 0) {
            extra = delta / table.size();
       }
       return extra;
	}

	/**
	 * Places children from preferred sizes that are recomputed on every call.
	 */
	@Override
	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			calculatePreferredDimensions();
			Insets insets = target.getInsets();
			int startX = insets.left + hgap;
			// Width available inside the insets and the outer gap margins.
			int maxWidth = target.getWidth() - (insets.left + insets.right + hgap * 2);
			int variableWidth = 0;
			int extraWidth = 0;
			// A variable column shrinks when space is short and otherwise keeps its preferred
			// width, unless stretching below hands it the surplus.
			if (variableColumn != -1) {
                if (maxWidth < tablePreferredWidth) {
                    variableWidth = calculateVariableWidth(maxWidth);
                } else {
                    variableWidth = columnPreferredWidth[variableColumn];
                }
            }
			switch (horizontalAlign) {
			case HORIZONTAL_CENTER:
				// Centering and right alignment never move the grid left of the margin, so a table
				// wider than the container stays anchored at the left.
				int newx = (target.getWidth() - tablePreferredWidth) / 2;
				if (startX < newx)
					startX = newx;
				break;
			case HORIZONTAL_RIGHT:
				newx = target.getWidth() - insets.right - hgap
						- tablePreferredWidth;
				if (startX < newx)
					startX = newx;
				break;
            // Stretching gives all surplus width to the variable column, or spreads it over every
            // column when none is set; the case then falls into default.
            case HORIZONTAL_STRETCH:
                if (variableColumn != -1) {
                    variableWidth = calculateVariableWidth(maxWidth);
                } else {
                    extraWidth = calculateExtraWidth(maxWidth);
		    }
			default:
				break;
			}
			int startY = insets.top + vgap;
			int maxHeight = target.getHeight() - (insets.top + insets.bottom + vgap * 2);
			int variableHeight = 0;
			int extraHeight = 0;
            if (variableRow != -1) {
                if (maxHeight < tablePreferredHeight) {
                    variableHeight = calculateVariableHeight(maxHeight);
                } else {
                    variableHeight = rowPreferredHeight.elementAt(variableRow).intValue();
                }
            }
			switch (verticalAlign) {
			case VERTICAL_CENTER:
				int newy = (target.getHeight() - tablePreferredHeight) / 2;
				if (startY < newy)
					startY = newy;
				break;
			case VERTICAL_BOTTOM:
				newy = target.getHeight() - insets.bottom - vgap
						- tablePreferredHeight;
				if (startY < newy)
					startY = newy;
				break;
            case VERTICAL_STRETCH:
                if (variableRow != -1) {
                    variableHeight = calculateVariableHeight(maxHeight);
                } else {
                    extraHeight = calculateExtraHeight(maxHeight);
                }
            default:
				break;
			}
			int y = startY;
			for (int i = 0; i < table.size(); i++) {
				int x = startX;
				// Row height is the preferred height, or the computed height for the variable row,
				// plus any evenly shared extra.
				int rowHeight = rowPreferredHeight.elementAt(i).intValue();
				if (i == variableRow)
					rowHeight = variableHeight;
                rowHeight += extraHeight;
				Component[] row = getRow(i);
				int[] colspan = getRowColspan(i);
				for (int j = 0; j < columns; j += colspan[j]) {
					Component c = row[j];
					int columnWidth = 0;
					// Cell width adds the width of each spanned column and the gaps between them;
					// extra width is added once per spanned column.
					for (int k = 0; k < colspan[j]; k++) {
						if (k > 0)
							columnWidth += hgap;
						if (k + j == variableColumn)
							columnWidth += variableWidth;
						else
							columnWidth += columnPreferredWidth[j + k];
                        columnWidth += extraWidth;
					}
					if (c != null) {
						Dimension cps = new Dimension(c.getPreferredSize());
						// A single-column cell clips the component to the column, while a spanning
						// cell widens to the component instead, which also pushes later cells in
						// the row to the right.
						if (colspan[j] == 1) {
							if (cps.width > columnWidth)
								cps.width = columnWidth;
						} else {
							if (cps.width > columnWidth)
								columnWidth = cps.width;
						}
						if (cps.height > rowHeight)
							cps.height = rowHeight;
						int cx = x;
						int cy = y;
						int cw = columnWidth;
						int ch = rowHeight;
						// Stretch alignment, or any other value, leaves the component filling the
						// whole cell.
						switch (cellHorizontalAlign) {
						case HORIZONTAL_LEFT:
							cw = cps.width;
							break;
						case HORIZONTAL_CENTER:
							cx = x + (columnWidth - cps.width) / 2;
							cw = cps.width;
							break;
						case HORIZONTAL_RIGHT:
							cx = x + columnWidth - cps.width;
							cw = cps.width;
							break;
						}
						switch (cellVerticalAlign) {
						case VERTICAL_TOP:
							ch = cps.height;
							break;
						case VERTICAL_CENTER:
							cy = y + (rowHeight - cps.height) / 2;
							ch = cps.height;
							break;
						case VERTICAL_BOTTOM:
							cy = y + rowHeight - cps.height;
							ch = cps.height;
							break;
						}
						// Hidden components are moved but keep their size.
						c.setLocation(cx, cy);
						if (c.isVisible())
							c.setSize(cw, ch);
					}
					x += columnWidth;
					x += hgap;
				}
				y += rowHeight;
				y += vgap;
			}
		}
	}

	/**
	 * Constraints must be TableLayoutConstraints or null, and null falls back to cursor placement;
	 * rows up to the target row are created on demand.
	 */
	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		TableLayoutConstraints c = (TableLayoutConstraints) constraints;
		if (c != null) {
			Component[] row = getRow(c.row);
			int[] colspan = getRowColspan(c.row);
			Component current = row[c.column];
			row[c.column] = comp;
			colspan[c.column] = c.colspan;
			// The replaced component is detached only after the new one is stored, so the
			// removeLayoutComponent call that detaching triggers clears only cells still holding
			// the old one.
			if (current != null) {
				if (current.getParent() != null) {
					current.getParent().remove(current);
				}
			}
			// Moves the cursor past the span: colspan 2 at (0,1) with 3 columns leaves it at
			// (1,0), adding row 1 if needed.
			actRow = c.row;
			for (int i = 0; i < c.colspan; i++) {
				actColumn = (c.column + 1 + i) % columns;
				if (actColumn == 0) {
					actRow++;
					if (actRow >= table.size())
						addRow();
				}
			}
		} else
			this.addLayoutComponent("", comp);
	}

	/**
	 * Asks parent layouts to center this container in both directions.
	 */
	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * Nothing is cached between calls, so there is nothing to discard.
	 */
	@Override
	public void invalidateLayout(Container target) {}
	
	/**
	 * Builds one line per row, each cell preceded by a tab, with empty cells shown as null.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < table.size(); i++) {
			Component[] row = getRow(i);
			for (int j = 0; j < columns; j++) {
				sb.append("\t");
				if (row[j] == null)
					sb.append("null");
				else
					sb.append(row[j]);
			}
			sb.append("\n");
		}
		return sb.toString();
	}
}
