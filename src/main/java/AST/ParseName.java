package AST;

/**
 * A name as the parser makes it; it rewrites to the name class of its kind.
 */
public class ParseName extends Name implements Cloneable {
  public ParseName(String p0) {
    setname(p0);
  }
  public boolean mayHaveRewrite() {
    return true;
  }
  public ASTNode rewriteTo() {
    Kind kind = kind();
    state().duringJavaDemoNames++;
    Name result;
    if (kind == Kind.EXPRESSION_NAME)
      result = new ExpressionName(getname());
    else if (kind == Kind.TYPE_NAME)
      result = new TypeName(getname());
    else if (kind == Kind.PACKAGE_NAME)
      result = new PackageName(getname());
    else
      result = new AmbiguousName(getname());
    state().duringJavaDemoNames--;
    return result;
  }
}
