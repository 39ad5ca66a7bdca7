package bt.zsolt.mouse.producer.file;

import bt.common.Utils;
import bt.zsolt.mouse.producer.MouseEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class EventFileParser {
	
	protected List<EventBlock> eventBlocks = new LinkedList<EventBlock>();
	
	public List<EventBlock> getEventBlocks() {
		return eventBlocks;
	}

	public boolean parse(File f) throws IOException {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(f));
			
			String line = null;
			EventBlock eb = null;
			while ((line = br.readLine()) != null) {
				if (line.startsWith("#")) {
					eb = new EventBlock(line.substring(1).trim()); 
					eventBlocks.add(eb);
				} else if (!Utils.isEmpty(line)) {
					try {
						String[] toks = line.split(" ");
						MouseEvent e = new MouseEvent(Long.parseLong(toks[0]), Integer.parseInt(toks[1]), Integer.parseInt(toks[2]));
						eb.addEvent(e);
					} catch (Exception e) {
						return false;
					}
				}
			}
			return true;
		} finally {
			if (br != null) {
				br.close();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		EventFileParser p = new EventFileParser();
		p.parse(new File("/home/user/mouse/output.log"));
		System.out.println(p.getEventBlocks());
	}
}
