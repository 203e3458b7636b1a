/*
 * Keeps a per-UUID countdown in seconds, loaded from the tracker file as "uuid:seconds" lines. The
 * constructor loads the file and starts a Swing timer that lowers each countdown once a second and
 * drops entries once they pass zero. addPlayer starts a four-day countdown, and get formats what
 * remains. Saving happens only when writeDelays is called.
 */
package logan.supplies.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

import logan.supplies.src.FileManager;

public class DelayTracker {
	
	private ConcurrentHashMap<UUID, Long> delays;
	/**
	 * Keys found at zero during a tick; emptied at the end of each tick.
	 */
	private ArrayList<UUID> removal;
	private Timer timer;
	/**
	 * Four days is 345600 seconds, the unit every stored value uses.
	 */
	private final long delay = TimeUnit.DAYS.toSeconds(4);
	
	public DelayTracker() {
		delays = new ConcurrentHashMap<UUID, Long>();
		removal = new ArrayList<UUID>();
		readDelays();
		// Counts every remaining delay down by one second each tick and drops expired ones
		timer = new Timer(1000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				for (Map.Entry<UUID, Long> entry : delays.entrySet()) {
					// An entry seen at zero is still set to -1 here, then removed below.
					if (entry.getValue() == 0) removal.add(entry.getKey());
					delays.replace(entry.getKey(), entry.getValue() - 1);
				}
				for (UUID uuid : removal) delays.remove(uuid);
				removal.clear();
			}
		});
		timer.start();
	}
	
	public void readDelays() {
		try (BufferedReader reader = Files.newBufferedReader(Paths.get(FileManager.trackerDir), Charset.defaultCharset())) {
			String line;
			while ((line = reader.readLine()) != null) {
				// A malformed line throws, and the catch stops reading there, keeping entries
				// already loaded.
				String[] parts = line.split(":");
				delays.put(UUID.fromString(parts[0]), Long.parseLong(parts[1]));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void writeDelays() {
		// Truncating rewrites the whole file from the map, so expired entries leave the file.
		try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(FileManager.trackerDir), Charset.defaultCharset(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
			for (Map.Entry<UUID, Long> entry : delays.entrySet()) writer.write(entry.getKey() + ":" + entry.getValue() + "\r\n");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void addPlayer(UUID uuid) {
		delays.put(uuid, delay);
	}
	
	public void removePlayer(UUID uuid) {
		delays.remove(uuid);
	}
	
	public boolean contains(UUID uuid) {
		if (delays.containsKey(uuid)) return true;
		return false;
	}
	
	public String get(UUID uuid) {
		// Unboxing throws for an unknown UUID, so call contains first.
		long seconds = delays.get(uuid);
		int day = (int) TimeUnit.SECONDS.toDays(seconds);
		// Each unit subtracts the whole count of the next larger one: 90061 seconds gives 1 day, 1
		// hour, 1 minute, 1 second.
		long hours = TimeUnit.SECONDS.toHours(seconds) - (day * 24);
		long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
		long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);
		return day + " days, " + hours + " hours, " + minutes + " minutes, " + second + " seconds";
	}
}
