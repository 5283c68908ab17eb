/*
 * Builds a test AST with one compilation unit whose top-level class holds a field initialized
 * through a dotted path into its deepest member class. Beside that field sits the chain of nested
 * member classes, whose innermost class holds a field pointing back out. levelToStr produces the
 * inner-class path, parseInnerClass turns it into nested MemberClassDecl nodes and parseDots turns
 * each dotted string into a Name tree.
 */
import AST.BodyDecl;
import AST.ClassDecl;
import AST.CompUnit;
import AST.Dot;
import AST.FieldDecl;
import AST.List;
import AST.MemberClassDecl;
import AST.Name;
import AST.ParseName;
import AST.Prog;
import AST.TypeName;

import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Test AST builder.
 * For nesting level 3 it constructs an AST equivalent to this source code
 * in compilation unit "comp":
 *
 * class Object {
 * 	comp.Object f = comp.Object.Inner1.Inner2.Inner3.f;
 *
 * 	class Inner1 {
 * 		class Inner2 {
 * 			class Inner3 {
 * 				comp.Object f = comp.Object.f;
 * 			}
 * 		}
 * 	}
 * }
 */
public class Test2 {
  public static void main(String[] args) {
	// Print AST
  	String tree = Test2.createAST(5).printTree();
  	System.out.println("Tree: " + tree);
  }

  public static Prog createAST(int nestingLevel) {
	  return new Prog(new List().add(
	    new CompUnit("comp", new List()
	    .add(new ClassDecl("Object", new TypeName("Object"),
	      new List().add(
	        new FieldDecl(parseDots("comp.Object"), "f",
	         parseDots("comp.Object." + levelToStr(nestingLevel) + ".f")))
	      .add(parseInnerClass(levelToStr(nestingLevel)))
	      )))));
  }
  
  /**
   * Joins Inner1 to InnerN with dots and no trailing dot, so level 3 gives Inner1.Inner2.Inner3; a
   * level of 0 or less gives an empty string.
   */
  private static String levelToStr(int nestingLevel) {
	  StringBuffer sb = new StringBuffer();
	  for(int i=1; i<=nestingLevel; i++){
		  sb.append("Inner"+i);
		  if(i+1<=nestingLevel)
			  sb.append(".");
	  }
  	return sb.toString();
  }
  
  /**
   * Needs at least one token: for an empty path the stack stays empty and peek throws
   * EmptyStackException, so createAST needs a nesting level of at least 1.
   */
  private static MemberClassDecl parseInnerClass(String nestedInner) {
  	Stack names = new Stack();
  	StringTokenizer st = new StringTokenizer(nestedInner, ".");
  	while(st.hasMoreTokens())
  		names.push(new MemberClassDecl(new ClassDecl(st.nextToken(), 
  				new TypeName("Object"), new List<BodyDecl>())));
  	
  	// the innermost class gets the field
  	((MemberClassDecl)names.peek()).getClassDeclNoTransform()
  	.getBodyDeclListNoTransform().add(new FieldDecl(parseDots("comp.Object"),
  			"f", parseDots("comp.Object.f")));
  	
  	// Folds the stack so each class becomes a member of the one below it; for Inner1.Inner2,
  	// Inner2 is popped and added to Inner1, which is pushed back and returned.
  	while(names.size() > 1) {
  		MemberClassDecl child = (MemberClassDecl)names.pop();
  		MemberClassDecl parent = (MemberClassDecl)names.pop();
  		parent.getClassDeclNoTransform().getBodyDeclListNoTransform().add(child);
  		names.push(parent);
  	}
  	return (MemberClassDecl)names.pop();
  }

  private static Name parseDots(String s) {
    Stack names = new Stack();
    StringTokenizer st = new StringTokenizer(s, ".");
    while(st.hasMoreTokens())
      names.push(new ParseName(st.nextToken()));

    // Combines from the right, so a.b.c becomes Dot(a, Dot(b, c)); a single token comes back as a
    // plain ParseName.
    while(names.size() > 1) {
      Name n1 = (Name)names.pop();
      Name n2 = (Name)names.pop();
      names.push(new Dot("dot", n2, n1));
    }
    return (Name)names.pop();
  }
}
