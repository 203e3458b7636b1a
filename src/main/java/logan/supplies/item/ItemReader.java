/*
 * Loads the item definitions file into an ItemStackMap, one entry per line of the form
 * material;amount;name,name,..., and returns null if reading fails.
 */
package logan.supplies.item;

import java.io.BufferedReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import logan.supplies.src.FileManager;

public class ItemReader {
	
	public ItemReader() {
	
	}
	
	
	public ItemStackMap readItems() {
		try {
			ItemStackMap ism = new ItemStackMap();
			try(BufferedReader br = Files.newBufferedReader(Paths.get(FileManager.itemDir), Charset.defaultCharset())) {
				String line;
				int i = 0;
				while((line = br.readLine()) != null) {
					i++;
					String[] s = line.split(";");
					// A line is kept only if it has exactly three parts, no spaces and an
					// all-digit amount, e.g. "LOG;64;logs,wood" gives material LOG, amount 64 and
					// two names. An amount too large for an int throws, so the whole read returns
					// null.
					if(s.length == 3 && !line.contains(" ") && s[1].matches("[0-9]+")) {
						ism.put(s[0], Integer.parseInt(s[1]), s[2].split(","));
					} else {
						System.out.println("Skipped line " + i + ".");
					}
				}
			}
			return ism;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
