/*
 * Builds a flat AST for package p with N = 1000 top-level classes A0 to A999. Each class has a
 * field f of its own type, and its initializer is p.Ai followed by f repeated nestingLevel times.
 */
import AST.ASTNode;
import AST.ClassDecl;
import AST.CompUnit;
import AST.Dot;
import AST.FieldDecl;
import AST.List;
import AST.Name;
import AST.ParseName;
import AST.Prog;

import java.util.Stack;
import java.util.StringTokenizer;

public class TestDotList {

	private final static int N = 1000;

	public static void main(String args[]) {
		String tree = TestDotList.createAST(2).printTree();
		System.out.println("Tree: " + tree);
	}

	public static Prog createAST(int nestingLevel) {
		String pkg = "p";
		String fName = "f";

		ASTNode[] types = new ASTNode[N];
		for (int i = 0; i < N; i++) {
			String aName = "A" + i;
			types[i] = new ClassDecl(aName, new ParseName("Object"),
					new List()
							.add(new FieldDecl(new ParseName(aName),
									fName, parseDots(pkg
											+ "."
											+ aName
											+ levelToStr(
													nestingLevel, fName)))));
		}

		return new Prog(
				new List()
						.add(new CompUnit(pkg, new List<ClassDecl>(types))));
	}

	/**
	 * Level 2 gives .f.f; level 0 gives an empty string, leaving the initializer as just p.Ai.
	 */
	private static String levelToStr(int nestingLevel, String name) {
		StringBuffer sb = new StringBuffer();
		for (int i = 1; i <= nestingLevel; i++) {
			sb.append("." + name);
		}
		return sb.toString();
	}

	private static Name parseDots(String s) {
		Stack names = new Stack();
		StringTokenizer st = new StringTokenizer(s, ".");
		while (st.hasMoreTokens())
			names.push(new ParseName(st.nextToken()));

		// Combines from the right, so p.A3.f becomes Dot(p, Dot(A3, f)).
		while (names.size() > 1) {
			Name n1 = (Name) names.pop();
			Name n2 = (Name) names.pop();
			names.push(new Dot("dot", n2, n1));
		}
		return (Name) names.pop();
	}
}
