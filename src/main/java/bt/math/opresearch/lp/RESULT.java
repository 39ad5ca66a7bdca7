package bt.math.opresearch.lp;

/**
 * Outcomes of a simplex run; each constant prints its name with spaces in place of underscores.
 */
public enum RESULT {
  OPTIMUM_REACHED { @Override public String toString() { return "OPTIMUM REACHED"; }},
  FEASIBLE_SET_IS_EMPTY { @Override public String toString() { return "FEASIBLE SET IS EMPTY"; }}, 
  FEASIBLE_SET_IS_UNLIMITED {@Override public String toString() { return "FEASIBLE SET IS UNLIMITED"; }}
}
