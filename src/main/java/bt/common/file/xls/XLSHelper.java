package bt.common.file.xls;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;

/**
 * Creates the cells of an XLS row.
 */
public class XLSHelper {

	public static HSSFCell createStringCell(HSSFRow row, int column, HSSFCellStyle style, String value) {
		HSSFCell cell = row.createCell(column);
		cell.setCellValue(value);
		cell.setCellStyle(style);
		return cell;
	}

	public static HSSFCell createLongCell(HSSFRow row, int column, long value) {
		HSSFCell cell = row.createCell(column);
		cell.setCellValue(value);
		return cell;
	}

	public static HSSFCell createIntCell(HSSFRow row, int column, int value) {
		HSSFCell cell = row.createCell(column);
		cell.setCellValue(value);
		return cell;
	}
}
