/*
 * Parses formula text read through a FormulaLexer with a table-driven LR parser, reporting what it
 * recognises to a FormulaParsingListener rather than building a result itself. The packed tables
 * describe the grammar listed in yyrule, and parse() walks them with two parallel stacks: states
 * and FormulaParserVal values. Each token is shifted with its value, and each rule reduction calls
 * the listener, so callbacks arrive bottom-up, operands before their operator. Construct with the
 * Reader/listener constructor and then call run() or parse(); any syntax error or lexer I/O
 * failure ends the parse with a RuntimeException.
 */
package com.ixrofen.formula;

import java.io.IOException;
import java.io.Reader;

public class FormulaParser {

	/**
	 * When true, debugLog prints a trace of every shift, reduction and token read to standard
	 * output.
	 */
	boolean debug = false;

	/**
	 * Fixed array of 500 entries, allocated in initStacks; every push or pop here is matched on
	 * valueStack, so peekValue(i) holds the value of the symbol whose state is peekState(i).
	 */
	int[] stateStack;
	/**
	 * Index of the top state; -1 when empty.
	 */
	int stateTop;
	int stateTopMax;
	int maxStateTop;
	/**
	 * Value given to a rule's left side, pushed after the goto that follows a reduction.
	 */
	FormulaParserVal yyVal;
	/**
	 * Value object for the current token, replaced before each lexer read and pushed when that
	 * token is shifted.
	 */
	FormulaParserVal lval;
	FormulaParserVal[] valueStack;
	int valueTop;

	/**
	 * Named tokens start at 257, so they cannot clash with one-character tokens, which use their
	 * character code (for example '+' appears as 43 in yycheck).
	 */
	public final static short NL = 257;
	public final static short NUM = 258;
	public final static short SYMB = 259;
	public final static short NUMSYMB = 260;
	public final static short STRING = 261;
	public final static short OPERATOR = 262;
	public final static short GREATEQ = 263;
	public final static short LESSEQ = 264;
	public final static short EQ = 265;
	public final static short DIFF1 = 266;
	public final static short DIFF2 = 267;
	public final static short TRUE = 268;
	public final static short FALSE = 269;
	public final static short OR = 270;
	public final static short AND = 271;
	public final static short IN = 272;
	public final static short NEG = 273;
	public final static short IF = 274;
	public final static short THEN = 275;
	public final static short ELSE = 276;
	public final static short YYERRCODE = 256;

	/**
	 * Left-side symbol of each rule, indexed by rule number as in yyrule: 0 is input, 1 is exp,
	 * and -1 belongs to the $accept rule.
	 */
	final static short yylhs[] = { -1, 0, 0, 0, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * Number of right-side symbols per rule, which is how many stack entries a reduction pops;
	 * rule 35 (IF exp THEN exp ELSE exp) is 6, and the empty rule 1 is 0.
	 */
	final static short yylen[] = { 2, 0, 3, 1, 1, 1, 1, 1, 1, 1,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
			3, 3, 3, 3, 3, 3, 3, 3, 3, 2,
			2, 2, 2, 2, 4, 6, 3, 3, 3 };
	/**
	 * Per state, a nonzero entry is a rule to reduce without reading a lookahead; yydefred[1] is
	 * 4, so the state reached after NUM reduces exp : NUM at once.
	 */
	final static short yydefred[] = { 0, 4, 0, 9, 5, 6, 7, 0, 0, 0,
			0, 0, 0, 0, 33, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 32,
			0, 0, 36, 37, 0, 2, 38, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 11, 0, 0, 35 };
	/**
	 * Fallback goto target per left-side symbol when yygindex gives no match: 12 for input, 13 for
	 * exp.
	 */
	final static short yydgoto[] = { 12, 13 };
	/**
	 * Per state, a base offset into yytable for shifts: yysindex[state] + token is used only if
	 * yycheck at that index equals the token; 0 means the state has no shift entries.
	 */
	final static short yysindex[] = { -13, 0, 270, 0, 0, 0, 0, -13, -13, -13,
			-13, -13, 0, 742, 0, -44, -32, 768, 822, 713,
			-13, -13, -13, -13, -13, -13, -13, -13, -13, -13,
			-13, -13, -13, -13, -13, -13, -13, -13, -13, 0,
			220, -13, 0, 0, -13, 0, 0, -8, -8, -8,
			-8, -8, 864, 864, 864, 843, 864, -8, -8, -23,
			-23, -19, -19, -19, -32, 0, -274, -13, 0 };
	/**
	 * Same lookup scheme as yysindex, but a hit yields the rule number to reduce.
	 */
	final static short yyrindex[] = { 3, 0, 1, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 4, 0, 59, 81, 0, 0, 0,
			3, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			23, 0, 0, 0, 0, 0, 0, 278, 376, 436,
			462, 471, 115, 132, 244, 301, 473, 496, 506, 398,
			425, 157, 181, 341, 103, 0, 583, 0, 0 };
	/**
	 * Per left-side symbol, a base offset that is added to the exposed state to find the goto
	 * target.
	 */
	final static short yygindex[] = { -14, 1130 };
	/**
	 * Highest valid index; yytable and yycheck both hold 1198 entries (0 to 1197), which is why
	 * each lookup tests yyn <= YYTABLESIZE.
	 */
	final static int YYTABLESIZE = 1197;
	/**
	 * Packed targets shared by all three index tables: a state number for shifts and gotos, a rule
	 * number for reductions.
	 */
	final static short yytable[] = { 41, 8, 67, 1, 3, 40, 45, 0, 0, 0,
			0, 0, 41, 0, 40, 0, 0, 0, 40, 36,
			8, 41, 0, 31, 37, 41, 0, 9, 0, 40,
			0, 0, 7, 0, 36, 35, 41, 34, 8, 37,
			0, 0, 8, 8, 8, 8, 8, 0, 8, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 29,
			31, 8, 8, 8, 31, 31, 31, 31, 31, 0,
			31, 38, 0, 0, 0, 38, 0, 0, 10, 0,
			0, 30, 0, 31, 31, 31, 38, 0, 0, 0,
			0, 0, 0, 0, 8, 8, 29, 0, 0, 0,
			29, 29, 29, 27, 29, 0, 29, 0, 0, 0,
			0, 0, 0, 0, 0, 12, 31, 31, 0, 29,
			29, 29, 30, 30, 30, 0, 30, 8, 30, 0,
			0, 0, 13, 0, 0, 0, 0, 0, 0, 0,
			0, 30, 30, 30, 27, 27, 27, 0, 27, 31,
			27, 0, 29, 29, 0, 39, 12, 25, 0, 39,
			0, 0, 0, 27, 27, 27, 0, 0, 0, 0,
			39, 0, 0, 13, 30, 30, 12, 0, 0, 8,
			0, 26, 0, 0, 0, 29, 0, 0, 0, 0,
			0, 0, 0, 13, 0, 0, 27, 27, 25, 25,
			25, 31, 25, 0, 25, 0, 0, 30, 12, 0,
			0, 0, 0, 0, 0, 21, 0, 25, 25, 25,
			0, 0, 26, 26, 26, 13, 26, 21, 26, 27,
			0, 0, 0, 0, 0, 0, 21, 29, 0, 0,
			21, 26, 26, 26, 22, 1, 2, 3, 4, 0,
			25, 21, 0, 8, 0, 5, 6, 0, 8, 30,
			9, 11, 0, 0, 8, 8, 8, 8, 8, 0,
			0, 8, 8, 8, 26, 0, 8, 8, 19, 0,
			31, 27, 0, 25, 0, 22, 31, 31, 31, 31,
			31, 0, 0, 31, 31, 31, 0, 0, 31, 31,
			0, 10, 0, 8, 0, 22, 0, 26, 0, 0,
			9, 10, 0, 0, 0, 0, 29, 0, 0, 19,
			0, 0, 29, 29, 29, 29, 29, 0, 0, 29,
			29, 29, 0, 0, 29, 29, 0, 22, 30, 19,
			0, 28, 10, 0, 30, 30, 30, 30, 30, 0,
			0, 30, 30, 30, 0, 0, 30, 30, 0, 0,
			27, 10, 10, 0, 0, 0, 27, 27, 27, 27,
			27, 19, 12, 27, 27, 27, 20, 0, 27, 27,
			0, 0, 28, 28, 28, 0, 28, 0, 28, 13,
			12, 12, 0, 0, 10, 0, 0, 0, 24, 0,
			0, 28, 28, 28, 19, 0, 0, 13, 13, 0,
			0, 0, 0, 0, 25, 0, 0, 20, 0, 0,
			25, 25, 25, 25, 25, 23, 0, 25, 25, 25,
			0, 0, 25, 25, 28, 0, 21, 20, 26, 24,
			0, 24, 0, 24, 26, 26, 26, 26, 26, 0,
			0, 26, 26, 26, 0, 0, 26, 26, 24, 24,
			24, 0, 17, 0, 0, 0, 23, 28, 23, 20,
			23, 18, 0, 14, 0, 0, 0, 21, 1, 2,
			3, 4, 0, 0, 0, 23, 23, 23, 5, 6,
			0, 24, 0, 0, 11, 0, 15, 21, 0, 0,
			0, 22, 20, 17, 0, 0, 16, 0, 0, 0,
			0, 0, 18, 0, 14, 0, 0, 0, 23, 22,
			22, 0, 0, 17, 24, 0, 0, 0, 1, 21,
			3, 4, 18, 0, 14, 19, 0, 15, 5, 6,
			0, 0, 0, 0, 11, 0, 0, 16, 19, 19,
			19, 23, 0, 19, 19, 17, 0, 15, 10, 0,
			0, 0, 21, 0, 18, 0, 14, 16, 0, 0,
			0, 0, 0, 0, 0, 0, 10, 10, 0, 0,
			0, 0, 0, 34, 0, 0, 0, 0, 17, 15,
			0, 0, 0, 0, 0, 0, 0, 18, 28, 16,
			0, 0, 0, 0, 28, 28, 28, 28, 28, 0,
			0, 28, 28, 28, 0, 0, 28, 28, 0, 0,
			34, 0, 15, 0, 34, 34, 34, 34, 34, 0,
			34, 0, 16, 20, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 34, 34, 34, 20, 20, 20, 0,
			0, 20, 20, 0, 0, 24, 0, 0, 0, 0,
			0, 24, 24, 24, 24, 24, 0, 0, 24, 24,
			24, 0, 0, 24, 24, 0, 34, 34, 0, 0,
			0, 0, 23, 0, 0, 0, 0, 0, 23, 23,
			23, 23, 23, 21, 0, 23, 23, 23, 0, 0,
			23, 23, 0, 0, 0, 0, 21, 21, 21, 34,
			0, 21, 21, 0, 0, 0, 0, 0, 0, 17,
			0, 0, 0, 0, 0, 0, 0, 0, 18, 0,
			14, 0, 17, 17, 17, 0, 0, 17, 17, 0,
			0, 18, 18, 18, 0, 0, 18, 18, 14, 14,
			40, 0, 0, 15, 0, 36, 35, 41, 34, 0,
			37, 34, 0, 16, 0, 0, 15, 15, 15, 0,
			0, 15, 15, 32, 30, 33, 16, 16, 16, 40,
			0, 16, 16, 0, 36, 35, 41, 34, 0, 37,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 32, 30, 33, 40, 0, 38, 0, 42,
			36, 35, 41, 34, 0, 37, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 32, 30,
			33, 0, 0, 0, 0, 0, 38, 0, 0, 31,
			34, 0, 34, 0, 0, 0, 34, 34, 34, 34,
			34, 0, 0, 34, 34, 34, 0, 0, 34, 40,
			0, 0, 38, 0, 36, 35, 41, 34, 31, 37,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			40, 0, 32, 30, 33, 36, 35, 41, 34, 0,
			37, 39, 0, 0, 31, 0, 0, 0, 0, 0,
			0, 40, 0, 32, 0, 33, 36, 35, 41, 34,
			0, 37, 0, 0, 0, 43, 38, 0, 0, 0,
			39, 0, 0, 0, 32, 0, 33, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 38, 0, 0,
			0, 0, 0, 0, 0, 0, 39, 0, 31, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 38, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 31,
			0, 0, 21, 0, 0, 0, 22, 23, 24, 25,
			26, 0, 0, 27, 28, 29, 0, 0, 44, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 20,
			39, 21, 0, 0, 0, 22, 23, 24, 25, 26,
			0, 0, 27, 28, 29, 0, 0, 0, 0, 0,
			0, 39, 0, 0, 0, 0, 0, 21, 0, 0,
			0, 22, 23, 24, 25, 26, 0, 0, 27, 28,
			29, 0, 39, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 21, 0, 0, 0, 22, 23, 24, 25, 26,
			0, 0, 27, 28, 29, 0, 0, 0, 0, 0,
			0, 0, 21, 0, 0, 0, 22, 23, 24, 25,
			26, 0, 0, 27, 28, 29, 0, 0, 0, 0,
			0, 0, 0, 21, 0, 0, 0, 22, 23, 24,
			25, 26, 14, 0, 0, 0, 0, 15, 16, 17,
			18, 19, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 46, 47, 48, 49, 50, 51, 52, 53, 54,
			55, 56, 57, 58, 59, 60, 61, 62, 63, 0,
			64, 65, 0, 0, 66, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 68 };
	/**
	 * Guard for yytable: an entry belongs to the current lookup only when yycheck at the same
	 * index equals the token or state being looked up.
	 */
	final static short yycheck[] = { 44, 0, 276, 0, 0, 37, 20, -1, -1, -1,
			-1, -1, 44, -1, 37, -1, -1, -1, 37, 42,
			33, 44, -1, 0, 47, 44, -1, 40, -1, 37,
			-1, -1, 45, -1, 42, 43, 44, 45, 37, 47,
			-1, -1, 41, 42, 43, 44, 45, -1, 47, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, 0,
			37, 60, 61, 62, 41, 42, 43, 44, 45, -1,
			47, 94, -1, -1, -1, 94, -1, -1, 91, -1,
			-1, 0, -1, 60, 61, 62, 94, -1, -1, -1,
			-1, -1, -1, -1, 93, 94, 37, -1, -1, -1,
			41, 42, 43, 0, 45, -1, 47, -1, -1, -1,
			-1, -1, -1, -1, -1, 0, 93, 94, -1, 60,
			61, 62, 41, 42, 43, -1, 45, 126, 47, -1,
			-1, -1, 0, -1, -1, -1, -1, -1, -1, -1,
			-1, 60, 61, 62, 41, 42, 43, -1, 45, 126,
			47, -1, 93, 94, -1, 178, 41, 0, -1, 178,
			-1, -1, -1, 60, 61, 62, -1, -1, -1, -1,
			178, -1, -1, 41, 93, 94, 61, -1, -1, 178,
			-1, 0, -1, -1, -1, 126, -1, -1, -1, -1,
			-1, -1, -1, 61, -1, -1, 93, 94, 41, 42,
			43, 178, 45, -1, 47, -1, -1, 126, 93, -1,
			-1, -1, -1, -1, -1, 259, -1, 60, 61, 62,
			-1, -1, 41, 42, 43, 93, 45, 259, 47, 126,
			-1, -1, -1, -1, -1, -1, 259, 178, -1, -1,
			259, 60, 61, 62, 0, 258, 259, 260, 261, -1,
			93, 259, -1, 33, -1, 268, 269, -1, 257, 178,
			40, 274, -1, -1, 263, 264, 265, 266, 267, -1,
			-1, 270, 271, 272, 93, -1, 275, 276, 0, -1,
			257, 178, -1, 126, -1, 41, 263, 264, 265, 266,
			267, -1, -1, 270, 271, 272, -1, -1, 275, 276,
			-1, 0, -1, 33, -1, 61, -1, 126, -1, -1,
			40, 91, -1, -1, -1, -1, 257, -1, -1, 41,
			-1, -1, 263, 264, 265, 266, 267, -1, -1, 270,
			271, 272, -1, -1, 275, 276, -1, 93, 257, 61,
			-1, 0, 41, -1, 263, 264, 265, 266, 267, -1,
			-1, 270, 271, 272, -1, -1, 275, 276, -1, -1,
			257, 91, 61, -1, -1, -1, 263, 264, 265, 266,
			267, 93, 257, 270, 271, 272, 0, -1, 275, 276,
			-1, -1, 41, 42, 43, -1, 45, -1, 47, 257,
			275, 276, -1, -1, 93, -1, -1, -1, 0, -1,
			-1, 60, 61, 62, 126, -1, -1, 275, 276, -1,
			-1, -1, -1, -1, 257, -1, -1, 41, -1, -1,
			263, 264, 265, 266, 267, 0, -1, 270, 271, 272,
			-1, -1, 275, 276, 93, -1, 0, 61, 257, 41,
			-1, 43, -1, 45, 263, 264, 265, 266, 267, -1,
			-1, 270, 271, 272, -1, -1, 275, 276, 60, 61,
			62, -1, 0, -1, -1, -1, 41, 126, 43, 93,
			45, 0, -1, 0, -1, -1, -1, 41, 258, 259,
			260, 261, -1, -1, -1, 60, 61, 62, 268, 269,
			-1, 93, -1, -1, 274, -1, 0, 61, -1, -1,
			-1, 257, 126, 41, -1, -1, 0, -1, -1, -1,
			-1, -1, 41, -1, 41, -1, -1, -1, 93, 275,
			276, -1, -1, 61, 126, -1, -1, -1, 258, 93,
			260, 261, 61, -1, 61, 257, -1, 41, 268, 269,
			-1, -1, -1, -1, 274, -1, -1, 41, 270, 271,
			272, 126, -1, 275, 276, 93, -1, 61, 257, -1,
			-1, -1, 126, -1, 93, -1, 93, 61, -1, -1,
			-1, -1, -1, -1, -1, -1, 275, 276, -1, -1,
			-1, -1, -1, 0, -1, -1, -1, -1, 126, 93,
			-1, -1, -1, -1, -1, -1, -1, 126, 257, 93,
			-1, -1, -1, -1, 263, 264, 265, 266, 267, -1,
			-1, 270, 271, 272, -1, -1, 275, 276, -1, -1,
			37, -1, 126, -1, 41, 42, 43, 44, 45, -1,
			47, -1, 126, 257, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, 60, 61, 62, 270, 271, 272, -1,
			-1, 275, 276, -1, -1, 257, -1, -1, -1, -1,
			-1, 263, 264, 265, 266, 267, -1, -1, 270, 271,
			272, -1, -1, 275, 276, -1, 93, 94, -1, -1,
			-1, -1, 257, -1, -1, -1, -1, -1, 263, 264,
			265, 266, 267, 257, -1, 270, 271, 272, -1, -1,
			275, 276, -1, -1, -1, -1, 270, 271, 272, 126,
			-1, 275, 276, -1, -1, -1, -1, -1, -1, 257,
			-1, -1, -1, -1, -1, -1, -1, -1, 257, -1,
			257, -1, 270, 271, 272, -1, -1, 275, 276, -1,
			-1, 270, 271, 272, -1, -1, 275, 276, 275, 276,
			37, -1, -1, 257, -1, 42, 43, 44, 45, -1,
			47, 178, -1, 257, -1, -1, 270, 271, 272, -1,
			-1, 275, 276, 60, 61, 62, 270, 271, 272, 37,
			-1, 275, 276, -1, 42, 43, 44, 45, -1, 47,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, 60, 61, 62, 37, -1, 94, -1, 41,
			42, 43, 44, 45, -1, 47, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, 60, 61,
			62, -1, -1, -1, -1, -1, 94, -1, -1, 126,
			257, -1, 259, -1, -1, -1, 263, 264, 265, 266,
			267, -1, -1, 270, 271, 272, -1, -1, 275, 37,
			-1, -1, 94, -1, 42, 43, 44, 45, 126, 47,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			37, -1, 60, 61, 62, 42, 43, 44, 45, -1,
			47, 178, -1, -1, 126, -1, -1, -1, -1, -1,
			-1, 37, -1, 60, -1, 62, 42, 43, 44, 45,
			-1, 47, -1, -1, -1, 93, 94, -1, -1, -1,
			178, -1, -1, -1, 60, -1, 62, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, 94, -1, -1,
			-1, -1, -1, -1, -1, -1, 178, -1, 126, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, 94, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, 126,
			-1, -1, 259, -1, -1, -1, 263, 264, 265, 266,
			267, -1, -1, 270, 271, 272, -1, -1, 275, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, 257,
			178, 259, -1, -1, -1, 263, 264, 265, 266, 267,
			-1, -1, 270, 271, 272, -1, -1, -1, -1, -1,
			-1, 178, -1, -1, -1, -1, -1, 259, -1, -1,
			-1, 263, 264, 265, 266, 267, -1, -1, 270, 271,
			272, -1, 178, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, 259, -1, -1, -1, 263, 264, 265, 266, 267,
			-1, -1, 270, 271, 272, -1, -1, -1, -1, -1,
			-1, -1, 259, -1, -1, -1, 263, 264, 265, 266,
			267, -1, -1, 270, 271, 272, -1, -1, -1, -1,
			-1, -1, -1, 259, -1, -1, -1, 263, 264, 265,
			266, 267, 2, -1, -1, -1, -1, 7, 8, 9,
			10, 11, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, 21, 22, 23, 24, 25, 26, 27, 28, 29,
			30, 31, 32, 33, 34, 35, 36, 37, 38, -1,
			40, 41, -1, -1, 44, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, 67 };

	/**
	 * Largest token code; yyname is only indexed up to this value.
	 */
	final static short YYMAXTOKEN = 276;
	/**
	 * Token names indexed by token code, used only in debug traces; a null entry is printed as
	 * illegal-symbol.
	 */
	final static String yyname[] = { "end-of-file", null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, "'!'", null, null, null, "'%'", null, null,
			"'('", "')'", "'*'", "'+'", "','", "'-'", null, "'/'", null, null,
			null, null, null, null, null, null, null, null, null, null,
			"'<'", "'='", "'>'", null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, "'['", null, "']'", "'^'", null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, "'~'", null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, "'\\262'", null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, "NL", "NUM", "SYMB",
			"NUMSYMB", "STRING", "OPERATOR", "GREATEQ", "LESSEQ", "EQ", "DIFF1", "DIFF2", "TRUE", "FALSE",
			"OR", "AND", "IN", "NEG", "IF", "THEN", "ELSE" };
	/**
	 * Text of each rule, indexed by the same rule number as the switch in parse(), used only in
	 * debug traces.
	 */
	final static String yyrule[] = { "$accept : input", "input :", "input : exp NL input", "input : exp", "exp : NUM",
			"exp : STRING", "exp : TRUE", "exp : FALSE", "exp : SYMB", "exp : NUMSYMB", "exp : exp '=' exp", "exp : exp ',' exp",
			"exp : exp OR exp", "exp : exp AND exp", "exp : exp '~' exp", "exp : exp '<' exp", "exp : exp '>' exp",
			"exp : exp DIFF1 exp", "exp : exp DIFF2 exp", "exp : exp GREATEQ exp", "exp : exp LESSEQ exp", "exp : exp EQ exp",
			"exp : exp IN exp", "exp : exp '+' exp", "exp : exp '-' exp", "exp : exp '*' exp", "exp : exp '/' exp",
			"exp : exp '%' exp", "exp : exp '^' exp", "exp : '-' exp", "exp : '!' exp", "exp : exp '%'", "exp : exp '\\262'",
			"exp : SYMB exp", "exp : IF exp THEN exp", "exp : IF exp THEN exp ELSE exp", "exp : '(' exp ')'", "exp : '[' exp ']'",
			"exp : exp SYMB exp" };

	/**
	 * Calls at the after-reduction steps are not guarded by debug, so their message strings are
	 * built even when this prints nothing.
	 */
	void debugLog(String msg) {
		if (debug)
			System.out.println(msg);
	}

	/**
	 * When 500 entries are already in use, the push is dropped without any error.
	 */
	void pushState(int state) {
		if (stateTop >= 499)
			return;
		stateStack[++stateTop] = state;
		if (stateTop > maxStateTop) {
			maxStateTop = state;
			stateTopMax = stateTop;
		}
	}

	/**
	 * Returns -1 on an empty stack instead of throwing.
	 */
	int popState() {
		if (stateTop < 0)
			return -1;
		return stateStack[stateTop--];
	}

	/**
	 * A pop that would leave the stack empty or below it is ignored entirely: with stateTop 2 and
	 * count 3, newStateTop is -1 and nothing changes.
	 */
	void popStates(int count) {
		int newStateTop = stateTop - count;
		if (newStateTop < 0)
			return;
		stateTop = newStateTop;
	}

	/**
	 * Index 0 is the top; looking past the bottom yields -1.
	 */
	int peekState(int index) {
		int newStateTop = stateTop - index;
		if (newStateTop < 0)
			return -1;
		return stateStack[newStateTop];
	}

	/**
	 * Discards any previous stacks, so each parse() starts empty; the result is always true and
	 * parse() ignores it.
	 */
	boolean initStacks() {
		stateStack = new int[500];
		stateTop = -1;
		maxStateTop = -1;
		stateTopMax = -1;
		initValueStacks();
		return true;
	}

	void initValueStacks() {
		valueStack = new FormulaParserVal[500];
		yyVal = new FormulaParserVal(0);
		lval = new FormulaParserVal(0);
		valueTop = -1;
	}

	/**
	 * Bounded at 500 entries like pushState, with overflow pushes silently dropped.
	 */
	void pushValue(FormulaParserVal val) {
		if (valueTop >= 499)
			return;
		valueStack[++valueTop] = val;
	}

	/**
	 * An empty stack yields a fresh FormulaParserVal(-1) rather than null.
	 */
	FormulaParserVal popValue() {
		if (valueTop < 0)
			return new FormulaParserVal(-1);
		return valueStack[valueTop--];
	}

	void popValues(int count) {
		int newValueTop = valueTop - count;
		if (newValueTop < 0)
			return;
		valueTop = newValueTop;
	}

	/**
	 * Index 0 is the top value, that is, the last right-side symbol of the rule being reduced.
	 */
	FormulaParserVal peekValue(int index) {
		int newValueTop = valueTop - index;
		if (newValueTop < 0)
			return new FormulaParserVal(-1);
		return valueStack[newValueTop];
	}

	/**
	 * A fresh lval is created before each read, so the object pushed when the previous token was
	 * shifted is never shared with the next one. The listener gets the lexer position as it stands
	 * before this read. An IOException is rethrown as an unchecked RuntimeException carrying only
	 * its message.
	 */
	private int nextToken() {
		int o = -1;
		try {
			lval = new FormulaParserVal(0);
			listener.setCurrentPos(lexer.getCurrentLine(), lexer.getCurrentColumn());
			o = lexer.nextToken();
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}

		return o;
	}

	public int getCurrentPos() {
		return lexer.getCurrentPos();
	}

	/**
	 * Line, from 1, where the lexer reads next; after a syntax error, where the parse stopped.
	 */
	public int getCurrentLine() {
		return lexer.getCurrentLine();
	}

	/**
	 * Column, from 1, where the lexer reads next.
	 */
	public int getCurrentColumn() {
		return lexer.getCurrentColumn();
	}

	/**
	 * Throws instead of recording the error, so a syntax error ends parse() immediately.
	 */
	public void yyerror(String s) {
		throw new RuntimeException(s);
	}

	private FormulaLexer lexer;

	private FormulaParsingListener listener;

	/**
	 * The lexer gets a reference to this parser.
	 */
	public FormulaParser(Reader r, FormulaParsingListener l) {
		lexer = new FormulaLexer(r, this);
		listener = l;
	}

	/**
	 * A negative code is shown as 0 (end-of-file); codes above YYMAXTOKEN, or with no name, print
	 * as illegal-symbol.
	 */
	void logState(int state, int yychar) {
		String ytoken = null;

		if (yychar < 0)
			yychar = 0;

		if (yychar <= YYMAXTOKEN) {
			ytoken = yyname[yychar];
		}

		if (ytoken == null)
			ytoken = "illegal-symbol";

		debugLog("state " + state + ", reading " + yychar + " (" + ytoken + ")");
	}

	int yyerrorCount;
	/**
	 * Set to 3 when an error is handled and decremented on each shift.
	 */
	int yyrecovering;
	/**
	 * Current lookahead token: -1 means none has been read yet, 0 means end of input.
	 */
	int yychar;
	/**
	 * Reused for two things: a table index during lookups, then the rule number to reduce.
	 */
	int yyn;
	/**
	 * Reused for two things: the length of the rule being reduced, then its left-side symbol.
	 */
	int yym;
	int state;
	String errorString;

	/**
	 * Returns 0 when the whole input reduces to input and end-of-file follows, or 1 on abort;
	 * syntax errors come out as RuntimeException from yyerror.
	 */
	int parse() {
		initStacks();

		yyerrorCount = 0;
		yyrecovering = 0;
		yychar = -1;
		state = 0;
		// State 0 stays at the bottom for the whole parse, because popStates never empties the
		// stack.
		pushState(state);

		while (true) {
			// cleared when a token was shifted, so that no rule is reduced in this pass
			boolean doAction = true;
			if (debug)
				debugLog("loop");

			// The body runs only while the state has no default reduction, and it leaves by break
			// on a shift or a reduce. If yydefred[state] is nonzero, the body is skipped and yyn
			// already holds the rule to reduce.
			for (yyn = yydefred[state]; yyn == 0; yyn = yydefred[state]) {
				if (debug)
					debugLog("yyn:" + yyn + "  state:" + state + "  yychar:" + yychar);
				// A token is read only once the previous lookahead has been consumed.
				if (yychar < 0) {
					yychar = nextToken();
					if (debug)
						debugLog(" next yychar:" + yychar);

					// A negative code from the lexer is treated as end of input, 0.
					if (yychar < 0) {
						yychar = 0;
						if (debug)
							logState(state, yychar);
					}
				}
				// Shift lookup: in state 0 with NUM (258), yyn = -13 + 258 = 245, yycheck[245] is
				// 258, and yytable[245] is 1, so the parser moves to state 1.
				if (((yyn = yysindex[state]) != 0) && ((yyn += yychar) >= 0) && (yyn <= YYTABLESIZE)
						&& (yycheck[yyn] == yychar)) {
					if (debug)
						debugLog("state " + state + ", shifting to state " + yytable[yyn]);

					state = yytable[yyn];
					pushState(state);
					// Pushing lval keeps the token's text available to later actions as
					// peekValue(n).sval.
					pushValue(lval);

					// Marks the token as consumed, so the next pass reads a new one.
					yychar = -1;
					if (yyrecovering > 0)
						--yyrecovering;
					doAction = false;
					break;
				}
				// Reduce lookup: in state 13 at end-of-file, yyrindex[13] + 0 = 4, yycheck[4] is
				// 0, and yytable[4] is 3, so rule 3 (input : exp) is reduced.
				if (((yyn = yyrindex[state]) != 0) && ((yyn += yychar) >= 0) && (yyn <= YYTABLESIZE)
						&& (yycheck[yyn] == yychar)) {
					if (debug)
						debugLog("reduce");

					yyn = yytable[yyn];
					doAction = true;
					break;
				}
				if (yyrecovering == 0) {
					// yyerror throws here, so parse() ends with a RuntimeException saying syntax
					// error.
					yyerror("syntax error");
					++yyerrorCount;
				}

				if (yyrecovering < 3) {
					yyrecovering = 3;
					// Pops states and values together until a state has a shift on the error token
					// 256, then shifts it; if the stack runs out, it aborts with 1.
					for (;;) {
						if (stateTop < 0) {
							yyerror("stack underflow. aborting...");
							return 1;
						}
						if (((yyn = yysindex[peekState(0)]) != 0) && ((yyn += YYERRCODE) >= 0) && (yyn <= YYTABLESIZE)
								&& (yycheck[yyn] == YYERRCODE)) {
							if (debug)
								debugLog("state " + peekState(0) + ", error recovery shifting to state " + yytable[yyn] + " ");

							state = yytable[yyn];
							pushState(state);
							pushValue(lval);
							doAction = false;
							break;
						}

						if (debug)
							debugLog("error recovery discarding state " + peekState(0) + " ");
						if (stateTop < 0) {
							yyerror("Stack underflow. aborting...");
							return 1;
						}

						popState();
						popValue();
					}
				} else {

					// While recovering, end of input aborts; any other lookahead is discarded and
					// the lookup is retried with the next token.
					if (yychar == 0)
						return 1;

					if (debug) {
						errorString = null;
						if (yychar <= YYMAXTOKEN)
							errorString = yyname[yychar];
						if (errorString == null)
							errorString = "illegal-symbol";

						debugLog("state " + state + ", error recovery discards token " + yychar + " (" + errorString + ")");
					}

					yychar = -1;
				}
			}

			// After a shift, the outer loop restarts to examine the new state.
			if (!doAction)
				continue;

			yym = yylen[yyn];

			if (debug)
				debugLog("state " + state + ", reducing " + yym + " by rule " + yyn + " (" + yyrule[yyn] + ")");

			// By default the left side takes the value of the first right-side symbol; for an
			// empty rule, yyVal keeps whatever it held from the previous reduction.
			if (yym > 0) {
				yyVal = peekValue(yym - 1);
			}

			// Reductions happen bottom-up, so for a+b the listener sees findVariable(a), then
			// findVariable(b), then findBinaryOperator("+"); rules 1 to 3 have no case and make no
			// call.
			switch (yyn) {
			// ACTIONS_BEGIN
			case 4: // exp : NUM
				listener.findNumber(peekValue(0).sval);
				break;
			case 5: // exp : STRING
				// Drops the first and last character of the token text, so 'ab' reports ab; text
				// shorter than two characters makes substring throw.
				listener.findValue(peekValue(0).sval.substring(1, peekValue(0).sval.length() - 1));
				break;
			case 6: // exp : TRUE
				// TRUE and FALSE literals are reported as variables named by Formula's constants.
				listener.findVariable(Formula.TRUE_SYMBOL);
				break;
			case 7: // exp : FALSE
				listener.findVariable(Formula.FALSE_SYMBOL);
				break;
			case 8:// exp : SYMB
				listener.findVariable(peekValue(0).sval);
				break;
			case 9:// exp : NUMSYMB
			{
				// Splits leading digits from the rest at the first non-digit: 3x reports
				// findVariable("x"), then findNumber("3"), then "*". If every character is a
				// digit, no callback is made.
				String temp = "";
				for (int t = 0; t < peekValue(0).sval.length(); t++)
					if ((peekValue(0).sval.charAt(t)) >= '0' && (peekValue(0).sval.charAt(t)) <= '9')
						temp += (peekValue(0).sval.charAt(t));
					else {
						listener.findVariable(peekValue(0).sval.substring(t));
						listener.findNumber(temp);
						listener.findBinaryOperator("*");
						break;
					}
			}
			break;
			case 10:// exp : exp '=' exp
				listener.findBinaryOperator("=");
				break;
			case 11:// exp : exp ',' exp
				// The comma joining two expressions is reported as a parameter separator, not as
				// an operator.
				listener.findParam();
				break;
			case 12: // exp : exp OR exp
				listener.findBinaryOperator("||");
				break;
			case 13:// exp : exp AND exp
				listener.findBinaryOperator("&&");
				break;
			case 14: // exp : exp '~' exp
				listener.findBinaryOperator("~");
				break;
			case 15:// exp : exp '<' exp
				listener.findBinaryOperator("<");
				break;
			case 16: // exp : exp '>' exp
				listener.findBinaryOperator(">");
				break;
			case 17: // exp : exp DIFF1 exp
				// DIFF1 and DIFF2 are both reported as the same "!=" operator.
				listener.findBinaryOperator("!=");
				break;
			case 18:// exp : exp DIFF2 exp
				listener.findBinaryOperator("!=");
				break;
			case 19: // exp : exp GREATEQ exp
				listener.findBinaryOperator(">=");
				break;
			case 20: // exp : exp LESSEQ exp
				listener.findBinaryOperator("<=");
				break;
			case 21: // exp : exp EQ exp
				listener.findBinaryOperator("==");
				break;
			case 22: // exp : exp IN exp
				listener.findBinaryOperator("in");
				break;
			case 23: // exp : exp '+' exp
				listener.findBinaryOperator("+");
				break;
			case 24: // exp : exp '-' exp
				listener.findBinaryOperator("-");
				break;
			case 25: // exp : exp '*' exp
				listener.findBinaryOperator("*");
				break;
			case 26: // exp : exp '/' exp
				listener.findBinaryOperator("/");
				break;
			case 27: // exp : exp '%' exp
				listener.findBinaryOperator("%");
				break;
			case 28: // exp : exp '^' exp
				listener.findBinaryOperator("^");
				break;
			case 29: // exp : '-' exp
				listener.findUnaryOperator("-");
				break;
			case 30: // exp : '!' exp
				listener.findUnaryOperator("!");
				break;
			case 31: // exp : exp '%'
				listener.findUnaryOperator("%");
				break;
			case 32: // exp : exp '\262'
				// The postfix token with code 178 is reported as a power of 2: a number 2 followed
				// by "^".
				listener.findNumber("2");
				listener.findBinaryOperator("^");
				break;
			case 33: // exp : SYMB exp
				// peekValue(0) is the operand exp, so peekValue(1) is the SYMB whose text names
				// the unary operator.
				listener.findUnaryOperator(peekValue(1).sval);
				break;
			case 34: // exp : IF exp THEN exp
				// IF without ELSE is reported as a binary operator, and the full IF/THEN/ELSE form
				// as a ternary one.
				listener.findBinaryOperator("IF");
				break;
			case 35: // exp : IF exp THEN exp ELSE exp
				listener.findTernaryOperator("ELSE");
				break;
			case 36: // exp : '(' exp ')'
				listener.findGroup();
				break;
			case 37:// exp : '[' exp ']'
				// A bracketed expression is reported as the unary operator "[]", unlike
				// parentheses, which call findGroup.
				listener.findUnaryOperator("[]");
				break;
			case 38: // exp : exp SYMB exp
				// peekValue(1) is the middle SYMB, whose text names the binary operator.
				listener.findBinaryOperator(peekValue(1).sval);
				break;
			// ACTIONS_END
			}

			if (debug)
				debugLog("reduce");

			// Pops the rule's symbols and exposes the state beneath them; the value stack is
			// popped by the same count so the two stacks stay aligned, and an empty rule pops
			// nothing.
			popStates(yym);
			state = peekState(0);
			popValues(yym);

			yym = yylhs[yyn];

			// Reducing to input with state 0 exposed is acceptance: the parser moves to state 12
			// (yydgoto[0]) and returns 0 only if the lookahead is end-of-file. Any other token
			// finds no shift or reduce entry for state 12 and raises a syntax error.
			if ((state == 0) && (yym == 0)) {
				debugLog("After reduction, shifting from state 0 to state " + 12 + "");
				state = 12;
				pushState(12);
				pushValue(yyVal);
				if (yychar < 0) {
					yychar = nextToken();
					if (yychar < 0)
						yychar = 0;
					if (debug)
						logState(state, yychar);
				}
				if (yychar == 0) {
					return 0;
				}
				continue;
			}
			// Goto lookup: after exp : NUM in state 0, yyn = 1130 + 0, and yycheck[1130] is 266,
			// not 0, so the fallback yydgoto[1] = 13 is used.
			if (((yyn = yygindex[yym]) != 0) && ((yyn += state) >= 0) && (yyn <= YYTABLESIZE) && (yycheck[yyn] == state))
				state = yytable[yyn];
			else
				state = yydgoto[yym];

			debugLog("after reduction, shifting from state " + peekState(0) + " to state " + state + "");
			pushState(state);
			pushValue(yyVal);
		}
	}

	/**
	 * Discards parse()'s return code; failures still surface as exceptions.
	 */
	public void run() {
		parse();
	}

	/**
	 * Sets only the trace flag; no lexer or listener is created.
	 */
	public FormulaParser(boolean debug) {
		this.debug = debug;
	}

	public FormulaParser(){}

}
