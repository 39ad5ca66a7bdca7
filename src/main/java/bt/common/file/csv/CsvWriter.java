/*
 * Turns each record into one delimited text line, passes it to the inherited line writer and
 * counts the records written. Non-numeric values, null included, are wrapped in the text delimiter
 * with any embedded delimiter doubled, while Number values are written bare.
 */
package bt.common.file.csv;

import bt.common.file.txt.TextFileWriter;

import java.io.File;

public class CsvWriter extends TextFileWriter {


  protected char fieldDelimiter;
  protected char textDelimiter;

  protected long recordCounter = 0L;

  public CsvWriter(File file, String encoding, char fieldDelimiter, char textDelimiter) throws Exception {
    super(file, encoding);
    this.fieldDelimiter = fieldDelimiter;
    this.textDelimiter = textDelimiter;
    // Equal delimiters would make quoted text indistinguishable from field breaks.
    if(fieldDelimiter == textDelimiter) throw new IllegalArgumentException("Text delimiter must not be equal to field delimiter");
  }

  public long getRecordCounter() {
    return recordCounter;
  }

  public void writeRecord(Object[] record) throws Exception {

    boolean firstField = true;
    boolean isText;
    StringBuilder line = new StringBuilder();
    for (Object value : record) {
      isText = !(value instanceof Number);
      // A null value is not a Number, so it becomes an empty quoted field.
      String s = value == null ? "" : value.toString();
      if (firstField) {
        firstField = false;
      }
      else {
        line.append(fieldDelimiter);
      }
      if(isText) {
        line.append(textDelimiter);
        // With textDelimiter '"', a"b becomes a""b and is written as "a""b".
        s = s.replace(String.valueOf(textDelimiter), String.valueOf(textDelimiter) + textDelimiter);
      }
      line.append(s);
      if(isText) {
        line.append(textDelimiter);
      }
    }

    super.writeLine(line.toString());
    recordCounter++;
  }

}
