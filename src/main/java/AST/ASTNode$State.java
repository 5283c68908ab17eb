package AST;

/**
 * The evaluation state that all nodes share.
 */
public class ASTNode$State {
  // Counted up each time a child is read while it is being rewritten; an attribute is only
  // cached when this did not change during its computation.
  public int boundariesCrossed = 0;
  // How many name rewrite rules are being applied.
  public int duringJavaDemoNames = 0;
  public int CIRCLE_INDEX;
  public boolean IN_CIRCLE = false;
  public boolean CYCLE_END = false;
  public boolean LAST_CYCLE = false;
}
