/*
 * Splits delimited text into records of string fields. readRecord pulls lines through the
 * inherited readLine and keeps joining them while a text delimiter is still open, so a quoted
 * field may span line breaks. The complete record is then split on field delimiters outside
 * quotes, and each field goes through checkString. recordCounter counts completed records, and the
 * parent's lineCounter appears only in error messages.
 */
package bt.common.file.csv;

import bt.common.file.txt.TextFileReader;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class CsvReader extends TextFileReader {


  protected char fieldDelimiter;
  protected char textDelimiter;

  protected long recordCounter = 0L;

  public CsvReader(File file, String encoding, char fieldDelimiter, char textDelimiter) throws Exception {
    super(file, encoding);
    this.fieldDelimiter = fieldDelimiter;
    this.textDelimiter = textDelimiter;
    if(fieldDelimiter == textDelimiter) throw new IllegalArgumentException("Text delimiter must not be equal to field delimiter");
  }

  public long getRecordCounter() {
    return recordCounter;
  }

  public String[] readRecord() throws Exception {
    StringBuilder record = new StringBuilder();
    while(true) {
      String line = readLine();
      // Check if EOF is hit
      if(line == null) {
        // Check if EOF is hit in middle of a record
        if(record.length() == 0) {
          // Null marks a clean end of input; running out of lines inside an open quote is an error
          // instead.
          return null;
        } else {
          throw new Exception("Text delimiter isn't closed (line: " + lineCounter + ", record: " + record.toString() + ")");
        }
      } else {
        // Check if record contains a line feed in middle of a quoted field
        if(record.length() > 0) {
          record.append('\n');
        }
        record.append(line);
        int textDelimiterCount = 0;
        for(int i = 0; i < record.length(); i++) {
          if(record.charAt(i) == textDelimiter) {
            textDelimiterCount++;
          }
        }
        // An even count of text delimiters means every quote is closed. Example with ';' and '"':
        // the line a;"b holds one quote, so the next line c";d is appended. That makes a;"b\nc";d
        // with two quotes, which splits into a, b\nc and d.
        if(textDelimiterCount % 2 == 0) {
          recordCounter++;
          List<String> content = new LinkedList<String>();

          StringBuilder sb = new StringBuilder();
          char c;
          boolean textDelimiterStarted = false;
          for (int i = 0; i < record.length(); i++) {
            c = record.charAt(i);
            if (c == textDelimiter) {
              // Each delimiter flips the state, so a doubled delimiter inside a quoted field flips
              // twice and leaves the field open.
              textDelimiterStarted = !textDelimiterStarted;
            }

            if(!textDelimiterStarted && c == fieldDelimiter) {
              content.add(checkString(sb.toString(), record));
              sb.setLength(0);
            } else {
              sb.append(c);
            }

          }
          if(textDelimiterStarted) {
            throw new IllegalStateException("Text delimiter isn't closed (line: " + lineCounter + ", record: " + record.toString() + ")");
          }
          content.add(checkString(sb.toString(), record));

          return content.toArray(new String[content.size()]);
        }
      }
    }
  }

  /**
   * Trims the field. If it is wrapped in text delimiters, drops them and turns each doubled
   * delimiter into one, so "x""y" becomes x"y. A delimiter at only one end is an error. Trimming
   * again also drops spaces just inside the quotes.
   */
  private String checkString(String word, StringBuilder record) throws Exception {
    String textDelimiterString = Character.toString(textDelimiter);
    String retval = word.trim();
    if(retval.length() > 0) {
      if(retval.startsWith(textDelimiterString) && retval.endsWith(textDelimiterString)) {
        retval = retval.substring(1, retval.length()-1);
        retval = retval.replaceAll(textDelimiterString + textDelimiterString, textDelimiterString);
      } else if(retval.startsWith(textDelimiterString) || retval.endsWith(textDelimiterString)) {
        throw new IllegalStateException("Illegal text delimiter (line: " + lineCounter + ", record: " + record.toString() + ")");
      }
    }
    return retval.trim();
  }


}
