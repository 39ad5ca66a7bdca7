package bt.gui.form;

/**
 * Extra validation rule added to a Field: it returns an error message for that field, or null when
 * the field is acceptable.
 */
public interface FieldChecker {
  String getErrorString(Field<?> Field);
}
