/*
 * Builds an AST for package p with AN = 10 top-level classes. Each holds one field f initialized
 * to p.Ai.f and BN = 10 member classes of FN = 100 fields each, giving 10,000 inner fields whose
 * initializers repeat f nestingLevel times after p.Ai. createAST loops over createClass, which
 * fills each body through createInnerClass, which fills its own body through createInnerField.
 */
import AST.ASTNode;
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

import java.util.Stack;
import java.util.StringTokenizer;

public class TestNestedDotList {
  private final static int AN = 10;
  private final static int BN = 10;
  private final static int FN = 100;

  private final static String PACKAGE = "p";
  private final static String FIELD = "f";
  
  public static void main(String args[]) {
    String tree = TestNestedDotList.createAST(2).printTree();
  	System.out.println("Tree: " + tree);
  }

  public static Prog createAST(int nestingLevel) {
  	
  	ASTNode[] types = new ASTNode[AN];

  	for(int i=0; i < AN; i++) {
  		types[i] = createClass(nestingLevel, "A"+i);
  	}
  	return new Prog(new List().add(
  			new CompUnit(PACKAGE, new List<ClassDecl>(types))));
  }

  private static ClassDecl createClass(int nestingLevel, String className) {
  	// Slot 0 holds the outer field, so the member classes take slots 1 to BN and are named B1 to
  	// B10.
  	ASTNode[] bodyDecls = new ASTNode[BN+1];
  	
  	bodyDecls[0] = new FieldDecl(new ParseName(className), FIELD, 
      parseDots(PACKAGE + "." + className + "." + FIELD));

  	for(int i=1; i < BN+1; i++) {
  		bodyDecls[i] = createInnerClass(nestingLevel, className, "B"+i);
  	}
  	  	
   	return new ClassDecl(className, new ParseName("Object"),
  			new List<BodyDecl>(bodyDecls));
  }

  private static MemberClassDecl 
  		createInnerClass(int nestingLevel, String className, String innerName) {
  	ASTNode[] fieldDecls = new ASTNode[FN];

  	for(int i=0; i < FN; i++) {
  		fieldDecls[i] = createInnerField(nestingLevel, className,"f"+i);
  	}  	
  	return new MemberClassDecl(new ClassDecl(innerName, new ParseName("Object"),
  		new List<BodyDecl>(fieldDecls)));
  }
  
  private static FieldDecl 
  		createInnerField(int nestingLevel, String className, String fieldName) {
    // Each inner field is typed and rooted at the outer class, not the member class it sits in; at
    // level 2 in A0 the initializer is p.A0.f.f.
    return new FieldDecl(new ParseName(className), fieldName, 
    		parseDots(PACKAGE +"." + className + levelToStr(nestingLevel,FIELD)));
  }
  
  private static String levelToStr(int nestingLevel, String name) {
	  StringBuffer sb = new StringBuffer();
	  for(int i=1; i<=nestingLevel; i++){
		  sb.append("."+name);
	  }
  	return sb.toString();
  }
  
  private static Name parseDots(String s) {
    Stack names = new Stack();
    StringTokenizer st = new StringTokenizer(s, ".");
    while(st.hasMoreTokens())
      names.push(new ParseName(st.nextToken()));

    // Combines from the right, so a.b.c becomes Dot(a, Dot(b, c)); an empty string would leave the
    // stack empty and the final pop would throw EmptyStackException.
    while(names.size() > 1) {
      Name n1 = (Name)names.pop();
      Name n2 = (Name)names.pop();
      names.push(new Dot("dot", n2, n1));
    }
    return (Name)names.pop();
  }
}
