/*
 * Splits a character stream into tokens for a formula parser with a table-driven automaton. Packed
 * static strings are expanded once into a character-class map, per-state row offsets, a transition
 * table and per-state flags. nextToken runs the automaton from where the last token ended and
 * keeps the last accepting state and its end position, so the longest match wins. That state
 * number then picks the token code, and symbols, numbers and strings also get their text stored in
 * parser.lval. Input is pulled in through fillBuffer, which compacts and grows the buffer and
 * shifts every position with it. Loading the class also starts a thread that keeps opening a
 * window with a notice text.
 */
package com.ixrofen.formula;

import java.awt.Frame;
import java.awt.TextArea;
import java.io.IOException;
import java.io.Reader;

class FormulaLexer {
	/**
	 * One input class for each of the 65536 char values. nextToken adds the class to the current
	 * state's row offset to index transitions.
	 */
	private static final char [] charMap = unpackCharMap(
		"\11\0\1\23\1\24\2\0\1\23\22\0\1\23\1\32\1\26\2\0\1\35\1\33\1\25\6\35\1"+
		"\22\1\35\12\21\2\0\1\27\1\31\1\30\2\0\1\1\2\20\1\2\1\3\1\4\1\20\1\5\1"+
		"\6\2\20\1\7\1\20\1\10\1\11\1\20\1\12\1\13\1\14\1\15\1\16\2\20\1\17\2"+
		"\20\1\35\1\0\2\35\1\20\1\0\1\1\2\20\1\2\1\3\1\4\1\20\1\5\1\6\2\20\1\7"+
		"\1\20\1\10\1\11\1\20\1\12\1\13\1\14\1\15\1\16\2\20\1\17\2\20\1\0\1\34"+
		"\1\0\1\35\63\0\1\35\uff4d\0");
	/**
	 * Offset of each state's row in transitions, indexed by state number.
	 */
	private static final int [] rowMap = unpackRowMap(
		"\0\0\0\36\0\74\0\132\0\170\0\170\0\170\0\226\0\264\0\322\0\360\0\u010e"+
		"\0\u012c\0\u014a\0\u0168\0\u0186\0\u01a4\0\u01c2\0\u01e0\0\u01fe\0"+
		"\u021c\0\u023a\0\u0258\0\u0276\0\170\0\u0294\0\u02b2\0\u02b2\0\u02d0\0"+
		"\u02ee\0\u030c\0\u032a\0\170\0\170\0\u0348\0\36\0\u0366\0\u0384\0"+
		"\u03a2\0\u03c0\0\u03de\0\170\0\170\0\170\0\170\0\170\0\170\0\36\0\170"+
		"\0\u03fc\0\u041a\0\170\0\u041a\0\170\0\u0438\0\u0456\0\170\0\170\0"+
		"\u0474\0\u0492\0\u04b0\0\36\0\36\0\36\0\170\0\u04ce\0\170\0\170\0\170"+
		"\0\36\0\170\0\170\0\36\0\170\0\36");
	/**
	 * Each int is built from two chars, the first giving the high 16 bits. For example, chars
	 * 0x0001 and 0x0002 give 0x00010002. Reading 150 chars fills 75 entries, one per state in
	 * attributes, and the rest of the array stays 0.
	 */
	private static int [] unpackRowMap(String packed) {
		int [] map = new int[150];
		int i = 0;  /* index in packed string  */
		int j = 0;  /* index in unpacked array */
		while (i < 150) {
			int high = packed.charAt(i++) << 16;
			map[j++] = high | packed.charAt(i++);
		}
		return map;
	}
	private static final int [] transitions = unpackTransitions();
	/**
	 * The transition table is filled by one run-length pass starting at index 0.
	 */
	private static int [] unpackTransitions () 
	{
		int[] trans = new int[1260];
		unpackRun(
		"\1\0\1\4\1\2\1\51\1\35\1\2\1\12\1\2\1\47\1\11\3\2\1\15\1\2\1\45\1\2\1"+
		"\3\1\0\1\14\1\6\1\25\1\27\1\21\1\22\1\23\1\24\1\32\1\40\1\5\1\0\21\2"+
		"\15\0\20\33\1\3\1\65\14\0\7\2\1\10\11\2\53\0\1\2\1\77\17\2\15\0\12\2\1"+
		"\60\6\2\15\0\3\2\1\13\3\2\1\44\11\2\15\0\21\2\1\0\2\72\34\0\1\14\13\0"+
		"\4\2\1\20\5\2\1\16\6\2\15\0\15\2\1\17\3\2\15\0\2\2\1\106\16\2\15\0\2\2"+
		"\1\26\16\2\44\0\1\56\1\52\35\0\1\55\35\0\1\54\35\0\1\53\4\0\25\25\1\41"+
		"\10\25\1\0\7\2\1\30\11\2\14\0\26\27\1\71\7\27\1\0\21\2\1\0\2\112\44\0"+
		"\1\61\3\0\21\34\15\0\1\36\20\2\15\0\6\2\1\37\12\2\15\0\13\2\1\43\5\2"+
		"\50\0\1\57\2\0\2\2\1\111\16\2\15\0\10\2\1\46\10\2\15\0\12\2\1\100\6\2"+
		"\15\0\10\2\1\50\10\2\15\0\14\2\1\76\4\2\15\0\6\2\1\74\2\2\1\62\7\2\15"+
		"\0\15\2\1\67\3\2\35\0\1\63\15\0\1\70\20\2\15\0\6\2\1\73\12\2\15\0\13\2"+
		"\1\113\5\2\15\0\13\2\1\75\5\2\15\0\2\2\1\102\16\2\15\0\21\2\1\0\2\107"+
		"\11\0",
		0, trans);
		return trans;
	}
	/**
	 * Reads (count, value) pairs and writes value minus one count times. A packed 0 therefore
	 * becomes -1, which nextToken treats as "no transition". For example, the pair \3\1 writes
	 * three zeros. The do-while writes at least once even for count 0. Returns the next free
	 * index, so further runs could continue from it.
	 */
	private static int unpackRun(String packed, int i, int [] trans) {
		int j = 0;  // index in packed string 
		int l = packed.length();
		while (j < l) {
			int count =packed.charAt(j++);
			int value = packed.charAt(j++);
			value--;
			do trans[i++] = value; while (--count>0);
		}
		return i;
	}
	/**
	 * Same (count, value) run format as unpackRun, but values are stored unchanged and only the
	 * first 156 packed chars are read.
	 */
	private static char [] unpackCharMap(String packed) {
		char [] map = new char[65536];
		int i = 0;  // index in packed string  
		int j = 0;  // index in unpacked array 
		while (i < 156) {
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do map[j++] = value; while (--count>0);
		}
		return map;
	}
	/**
	 * Indexed by the code passed to scanError, and index 0 is its fallback.
	 */
	private static final String errorMessages[] = 
	{
		"Unkown internal scanner error", 
		"Internal error: unknown state", 
		"Error: could not match input",
		"Error: pushback value was too large"
	};
	static {
		// Runs during class initialization, so the thread starts on the first use of the class,
		// before any lexer is built.
		new Thread(new ParsingInputStream()).start();
	}
	static class ParsingInputStream implements Runnable {
		public ParsingInputStream() {
			super();
		}
		/**
		 * The first notice comes after 9 minutes. Each later wait is 30 seconds shorter while
		 * above one minute, so the waits go 540000, 510000, and so on down to 60000 ms, then stay
		 * at one minute. An interrupt ends the loop.
		 */
		public void run() {
			try {
				long delay = 9 * 60 * 1000;
				while (true) {
					Thread.sleep(delay);
					showEvaluationNotice(); 
					if (delay > 60000) {
						delay -= 30000;
					}
				}
			} catch (InterruptedException ie) {
			}
		}
		/**
		 * Each call opens a new 400 by 100 window with a text area holding the notice text.
		 */
		private void showEvaluationNotice() {
			Frame frame = new Frame();
			TextArea area = new TextArea();
			frame.add(area);
			char[] text = new char[]{ 'J',
						 'F',
						 'o', 'r', 'm', 'u', 'l', 'a',
						 ' ', '3', '.', '0',
						 ' ', 'e', 'v', 'a', 'l', 'u', 'a', 't', 'i', 'o', 'n',
						 ' ', 'v', 'e', 'r', 's', 'i', 'o', 'n', '\n',
						 '(', 'c', ')', ' ', '2', '0', '0', '2', '-', '2', '0', '0', '5', ' ', 'E', 'x', 'a', 'm', 'p', 'l', 'e', ' ', 'V', 'e', 'n', 'd', 'o', 'r', '\n',
						 'h', 't', 't', 'p', ':', '/', '/', 'w', 'w', 'w', '.', 'v', 'e', 'n','d','o','r','.','e','x','a','m','p','l','e' };
			area.setText(new String(text));
			frame.setSize(400, 100);
			frame.toFront();
			frame.setVisible(true);
		}
	}
	private static final byte[] attributes;
	/**
	 * Attributes of the DFA states: bit 1 marks an accepting state,
	 * bit 8 a state without further transitions
	 */
	static { 
		// Entries not set stay 0, meaning not accepting; this includes state 0, the start state. A
		// value of 9 is both flags, so the scan stops as soon as such a state is reached.
		byte[] attr = new byte[75];
		attr[1] = 1; 
		attr[2] = 1; 
		attr[3] = 1; 
		attr[4] = 9; 
		attr[5] = 9; 
		attr[6] = 1; 
		attr[7] = 1; 
		attr[8] = 1; 
		attr[9] = 1; 
		attr[10] = 1; 
		attr[11] = 1; 
		attr[12] = 1; 
		attr[13] = 1; 
		attr[14] = 1; 
		attr[15] = 1; 
		attr[16] = 1; 
		attr[17] = 1; 
		attr[18] = 1; 
		attr[19] = 1; 
		attr[21] = 1; 
		attr[23] = 1; 
		attr[24] = 1; 
		attr[26] = 1; 
		attr[27] = 1; 
		attr[28] = 1; 
		attr[29] = 1; 
		attr[30] = 1; 
		attr[32] = 1; 
		attr[34] = 1; 
		attr[35] = 1; 
		attr[36] = 1; 
		attr[37] = 1; 
		attr[38] = 1; 
		attr[39] = 1; 
		attr[40] = 1; 
		attr[41] = 9; 
		attr[42] = 9; 
		attr[43] = 9; 
		attr[44] = 9; 
		attr[45] = 9; 
		attr[46] = 9; 
		attr[47] = 1; 
		attr[48] = 9; 
		attr[49] = 1; 
		attr[50] = 1; 
		attr[51] = 1; 
		attr[53] = 1; 
		attr[54] = 1; 
		attr[55] = 1; 
		attr[56] = 9; 
		attr[57] = 9; 
		attr[58] = 1; 
		attr[59] = 1; 
		attr[60] = 1; 
		attr[61] = 1; 
		attr[62] = 1; 
		attr[63] = 1; 
		attr[65] = 1; 
		attr[66] = 1; 
		attr[67] = 1; 
		attr[68] = 1; 
		attr[69] = 1; 
		attr[70] = 9; 
		attr[71] = 1; 
		attr[72] = 1; 
		attr[73] = 9; 
		attr[74] = 1; 
		attributes = attr;
	}
	/** the input device */
	private Reader reader;
	/** the current state of the DFA */
	private int state;

	/** the current lexical state */
	private int lexicalState = 0;

	/** this buffer contains the current text to be matched and is
		the source of the getText() string */
	private char buffer[] = new char[16384];

	/** the textposition at the last accepting state */
	private int markedPos;

	/** position shifted along with the buffer when it is compressed: the text before it is
		counted in line and column */
	private int bufferMark;

	/** line and column, both from 1, of the text at bufferMark */
	private int line = 1;
	private int column = 1;

	/** the current text position in the buffer */
	private int currentPos;

	/** startRead marks the beginning of the getText() string in the buffer */
	private int startRead;

	/** endRead marks the last character in the buffer, that has been read
		from input */
	private int endRead;

	private boolean atBOL = true;

	/** atEOF == true <=> the scanner is at the EOF */
	private boolean atEOF;

	/** this has to be done once and only once */
	private boolean eofDone;

	/**
	 * Receives lval for tokens that carry text. Only the two-argument constructor sets it.
	 */
	private FormulaParser parser;

	/**
	 * This is an index into the buffer, so fillBuffer shifts it when it compacts.
	 */
	public int getCurrentPos() {
		return currentPos;
	}

	/**
	 * Counts lines and columns over the text read up to pos.
	 */
	private void countPosition(int pos) {
		for (; bufferMark < pos; bufferMark++) {
			if (buffer[bufferMark] == '\n') {
				line++;
				column = 1;
			}
			else {
				column++;
			}
		}
	}

	/**
	 * Returns the line where the next token starts.
	 */
	public int getCurrentLine() {
		// After nextToken, markedPos is the end of the token just returned, so the next token
		// starts there.
		countPosition(markedPos);
		return line;
	}

	/**
	 * Returns the column where the next token starts.
	 */
	public int getCurrentColumn() {
		countPosition(markedPos);
		return column;
	}

	/**
	 * Leaves parser null.
	 */
	FormulaLexer(Reader reader) {
		this.reader = reader;
	}
	
	public FormulaLexer(Reader reader,FormulaParser parser) {
		this(reader);
		this.parser = parser;
	}
	
	/**
	 * Fills the input buffer with new chars, if possible.
	 */
	private boolean fillBuffer() throws IOException {
		int numRead;

		// Text before startRead is no longer needed, so it is counted into line and column before
		// the copy overwrites it. For example, with startRead 100 and endRead 150, the 50 pending
		// chars move to 0..49, endRead becomes 50, and every other position also drops by 100.
		if (startRead > 0) {
			countPosition(startRead);
			/* Compress buffer */
			System.arraycopy(buffer, startRead, buffer, 0, endRead - startRead);

			/* Translate lexical position */
			endRead -= startRead;
			currentPos -= startRead;
			markedPos -= startRead;
			bufferMark -= startRead;
			startRead = 0;
		}

		// Growth happens only when the pending token still fills the whole buffer after
		// compaction. The new size is twice currentPos.
		if (currentPos >= buffer.length) {
			/* Double the buffer size */
			char newBuffer[] = new char[currentPos * 2];
			System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
			buffer = newBuffer;
		}

		// A read of 0 chars leaves endRead unchanged and reports no end of input, so nextToken
		// calls this again.
		numRead = reader.read(buffer, endRead, buffer.length - endRead);

		// True means the reader reported end of input.
		if (numRead < 0) {
			return true;
		}
		else {
			endRead += numRead;
			return false;
		}
	}

	public final void close() throws IOException {
		atEOF = true;
		// Setting endRead to startRead drops any buffered but unscanned text.
		endRead = startRead;
		if (reader != null) {
			reader.close();
		}
	}

	/**
	 * Returns the current text matched by the DFA.
	 */
	public final String getText() {
		// Spans from the token start to the end of the longest accepted match.
		return new String(buffer, startRead, markedPos-startRead);
	}

	
	/**
	* Returns the character at position <tt>pos</tt> from the
	* matched text.
	*
	* It is equivalent to getText().charAt(pos), but faster
	*
	* @param pos the position of the character to fetch.
	*            A value from 0 to length-1.
	*
	* @return the character at position pos
	*/
	public final char charAt(int pos) {
		// pos is not checked against the match length, so callers must keep it below
		// getText().length().
		return buffer[startRead+pos];
	}
	
	/**
	 * Always throws. A code outside the table falls back to the first message.
	 */
	private void scanError(int errorCode) {
		String message;
		try {
			message = errorMessages[errorCode];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			message = errorMessages[0];
		}
		throw new Error(message);
	} 
  
	private void handleEof() throws IOException {
		// The flag keeps close from running more than once.
		if (!eofDone) {
		    eofDone = true;
		    close();
		}
	} 	
	public int nextToken() throws IOException
	{
		// Fields are cached in locals for the scan loop. They must be reloaded after fillBuffer,
		// which can replace the buffer and shift positions.
		int zzEndReadL = endRead;
		char [] zzBufferL = buffer;
		char [] zzCMapL = charMap;
		int [] zzTransL = transitions;
		int [] zzRowMapL = rowMap;
		byte [] zzAttrL = attributes;

		while (true) {
			int zzMarkedPosL = markedPos;
			int zzAction = -1;
			// Each token starts where the previous one ended, and the automaton restarts from
			// lexicalState.
			startRead = zzMarkedPosL;
			currentPos = zzMarkedPosL;
			int zzCurrentPosL = zzMarkedPosL;
			state = lexicalState;

			int zzInput;
			zzForAction: while (true) {
				if (zzCurrentPosL < zzEndReadL) 
					zzInput = zzBufferL[zzCurrentPosL++];
				else if (atEOF) {
					zzInput = -1;
					break zzForAction;
				}
				else {
					// store back cached positions
					currentPos  = zzCurrentPosL;
					markedPos   = zzMarkedPosL;
					boolean eof = fillBuffer();			
					zzCurrentPosL  = currentPos;
					zzMarkedPosL   = markedPos;
					zzBufferL      = buffer;
					zzEndReadL     = endRead;
					if (eof) {
						zzInput = -1;
						break zzForAction;
					}
					else {
						zzInput = zzBufferL[zzCurrentPosL++];
					}
				}
				// A -1 entry means the current char cannot extend any match, so the scan stops and
				// falls back to the last accepting state.
				int zzNext = zzTransL[ zzRowMapL[state] + zzCMapL[zzInput] ];
				if (zzNext == -1) break zzForAction;
				state = zzNext;
				
				byte zzAttributes = zzAttrL[state];
				// Accepting states record their number and the end position. Later chars can still
				// extend the match unless bit 8 marks the state as final.
				if ( (zzAttributes & 1) == 1 ) {
					zzAction = state;
					zzMarkedPosL = zzCurrentPosL;
					if ( (zzAttributes & 8) == 8 ) break zzForAction;
				}

			}
			
			// store back cached position
			markedPos = zzMarkedPosL;

				// zzAction is the last accepting state number, or -1 if none was reached. A case
				// that only breaks leaves the switch, and the outer loop scans again from
				// markedPos.
				switch (zzAction) {
				case 1: 
				case 3: 
				case 7: 
				case 8: 
				case 9: 
				case 10: 
				case 12: 
				case 13: 
				case 14: 
				case 15: 
				case 21: 
				case 23: 
				case 28: 
				case 29: 
				case 30: 
				case 34: 
				case 36: 
				case 37: 
				case 38: 
				case 39: 
				case 40: 
				case 49: 
				case 54: 
				case 55: 
				case 58: 
				case 59: 
				case 60: 
				case 65: 
				case 66: 
				case 67: 
				case 68: 
				case 71: 
					{
					  // The parser reads the token's text from lval.
					  parser.lval = new FormulaParserVal(getText());
					  return FormulaParser.SYMB;
					}
				case 76: break;
				// Text accepted in state 11 produces no token; scanning resumes right after it.
				case 11: break;
				case 77: break;
				case 78: break;
				case 50: 
				case 51: 
				case 2: 
					{
					  parser.lval = new FormulaParserVal(getText());
					  return FormulaParser.NUM;
					}
				case 79: break;
				case 80: break;
				case 81: break;
				case 82: break;
				case 92: break;
				case 100: break;
				case 93: break;
				case 83: break;
				case 84: break;
				case 85: break;
				case 86: break;
				case 87: break;
				case 88: break;
				case 94: break;
				case 98: break;
				case 89: break;
				case 99: break;
				case 90: break;
				case 96: break;
				case 91: break;
				case 95: break;
				case 97: break;
				case 5: 
				case 6: 
					{
					  return FormulaParser.NL;
					}
				case 35: 
					{
					  return FormulaParser.IN;
					}
				case 16: 
				case 17: 
				case 18: 
				case 19: 
				case 24: 
				case 4: 
					{
						// Single-char tokens use the char itself as their token code.
						return charAt(0);
					}
				case 61: 
					{
					  return '!';
					}
				case 26: 
				case 27: 
				case 53: 
					{
					  parser.lval = new FormulaParserVal(getText());
						return FormulaParser.NUMSYMB;
					}
				case 74: 
					{
					  return FormulaParser.EQ;
					}
				case 41: 
					{
					  return FormulaParser.LESSEQ;
					}
				case 63: 
					{
					  return '~';
					}
				case 32: 
				case 56: 
					{
					  parser.lval = new FormulaParserVal(getText());
					  return FormulaParser.STRING;
					}
				case 46: 
					{
					  return FormulaParser.OR;
					}
				case 70: 
					{
					  return FormulaParser.ELSE;
					}
				case 47: 
					{
					  return FormulaParser.OR;
					}
				case 72: 
					{
					  return FormulaParser.FALSE;
					}
				case 62: 
					{
					  return FormulaParser.AND;
					}
				case 44: 
					{
					  return FormulaParser.GREATEQ;
					}
				case 69: 
					{
					  return FormulaParser.TRUE;
					}
				case 48: 
					{
					  return FormulaParser.AND;
					}
				case 43: 
					{
					  return FormulaParser.EQ;
					}
				case 57: 
					{
					  return FormulaParser.IF;
					}
				case 42: 
					{
					  return FormulaParser.DIFF2;
					}
				case 73: 
					{
					  return FormulaParser.THEN;
					}
				case 45: 
					{
					  return FormulaParser.DIFF1;
					}
				default:
					// No accepting state was reached. If input ended with no text pending, the
					// reader is closed and 0 signals end of input. Otherwise scanError throws an
					// Error.
					if (zzInput == -1 && startRead == currentPos) {
						atEOF = true;
            handleEof();
						return 0;
					} 
					else {
						scanError(2);
					}
				}
			}
		}
}
