package bt.common.file.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Stack;

/**
 * Writes an XML document tag by tag.
 */
public class XMLWriter {

	protected Writer writer;
	protected boolean indent;
	protected Stack<String> openTags = new Stack<String>();
	/** true when text was written into the innermost open tag */
	protected boolean inline = false;

	/**
	 * @param indent  puts each tag on its own, indented line
	 */
	public XMLWriter(OutputStream os, boolean indent) throws IOException {
		this.writer = new OutputStreamWriter(os, "UTF-8");
		this.indent = indent;
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	}

	protected void newLine(int level) throws IOException {
		if (indent) {
			writer.write("\n");
			for (int i = 0; i < level; ++i) {
				writer.write("\t");
			}
		}
	}

	public void openTag(String name, Attribute... attributes) throws IOException {
		newLine(openTags.size());
		writer.write("<" + name);
		for (Attribute a : attributes) {
			writer.write(" " + a.name + "=\"" + escape(a.value) + "\"");
		}
		writer.write(">");
		openTags.push(name);
		inline = false;
	}

	/**
	 * Closes the innermost open tag.
	 */
	public void closeTag() throws IOException {
		String name = openTags.pop();
		if (!inline) {
			newLine(openTags.size());
		}
		writer.write("</" + name + ">");
		inline = false;
	}

	/**
	 * Writes text into the innermost open tag, escaped when asked.
	 */
	public void writeString(String s, boolean escape) throws IOException {
		writer.write(escape ? escape(s) : s);
		inline = true;
	}

	protected static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public void close() throws IOException {
		while (!openTags.isEmpty()) {
			closeTag();
		}
		newLine(0);
		writer.close();
	}
}
