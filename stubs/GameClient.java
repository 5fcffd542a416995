/*
 * STAND-IN for the game client, which is not in this repository. It connects to the server, loads
 * packets.xml, sends each line typed on standard input as "packetName value ..." and prints every packet
 * it receives as its name and values. Values are read as the packet's operators read them: ints, doubles,
 * text (the last one takes the rest of the line), vectors "x,y,z", points "x,y", int lists "[1,2]" and
 * ships "corpus,socketType:devicePath,...". "sleep MS" waits.
 * Run: java -cp "target/classes:target/lib/*" stubs/GameClient.java [host] [port]
 */
package stubs;

import core.external.ByteArray;
import core.external.io.IDeserializer;
import core.external.io.ISerializer;
import core.external.io.StreamOperator;
import core.geom.Point;
import core.geom.Vector3D;
import core.net.packets.BytePacket;

import game.ShipData;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class GameClient {
	private static Map<String, BytePacket> packets;

	public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private final Socket socket;
	private final DataOutputStream out;

	public GameClient(String host, int port) throws IOException {
		synchronized (GameClient.class) {
			if (packets == null) {
				packets = new ClassPathXmlApplicationContext("packets.xml").getBeansOfType(BytePacket.class);
			}
		}
		socket = new Socket(host, port);
		out = new DataOutputStream(socket.getOutputStream());
		DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		Thread reader = new Thread(() -> {
			try {
				while (true) {
					int id = in.readInt();
					byte[] payload = new byte[in.readInt()];
					in.readFully(payload);
					received.add(decode(id, payload));
				}
			} catch (IOException e) {
				received.add("closed");
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public void send(String line) throws IOException, InterruptedException {
		String[] head = line.trim().split(" +", 2);
		if (head[0].equals("sleep")) {
			Thread.sleep(Long.parseLong(head[1]));
			return;
		}
		BytePacket packet = packets.get(head[0]);
		if (packet == null) {
			throw new IllegalArgumentException("no packet " + head[0]);
		}
		String[] values = head.length > 1 ? head[1].split(" +", packet.serializers.size()) : new String[0];
		ByteArray bytes = new ByteArray();
		synchronized (packets) {
			for (int i = 0; i < packet.serializers.size(); i++) {
				IDeserializer writer = (IDeserializer) packet.serializers.get(i);
				writer.setValue(parse(writer, values[i]));
				writer.deserialize(bytes);
			}
		}
		byte[] payload = bytes.toByteArray();
		synchronized (out) {
			out.writeInt(packet.id);
			out.writeInt(payload.length);
			out.write(payload);
			out.flush();
		}
	}

	/**
	 * @return the first packet received within the time whose line starts so (those before it are passed over), or null
	 */
	public String expect(String start, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		String line;
		while ((line = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			if (line.startsWith(start)) {
				return line;
			}
		}
		return null;
	}

	public String expect(String start) throws InterruptedException {
		return expect(start, 5000);
	}

	public void close() throws IOException {
		socket.close();
	}

	private static Object parse(Object operator, String text) {
		double[] numbers;
		switch (operator.getClass().getSimpleName()) {
			case "IntOperator":
				return Integer.parseInt(text);
			case "DoubleOperator":
				return Double.parseDouble(text);
			case "Vector3DOperator":
				numbers = numbers(text);
				return new Vector3D(numbers[0], numbers[1], numbers[2]);
			case "PointOperator":
				numbers = numbers(text);
				return new Point(numbers[0], numbers[1]);
			case "IntListOperator":
				ArrayList<Integer> list = new ArrayList<Integer>();
				for (double number : numbers(text)) {
					list.add((int) number);
				}
				return list;
			case "ShipInfoOperator":
				String[] parts = text.split(",");
				ShipData ship = new ShipData();
				ship.corpusType = parts[0];
				for (int i = 1; i < parts.length; i++) {
					String[] device = parts[i].split(":");
					ship.socketsType.add(Integer.parseInt(device[0]));
					ship.devicesPath.add(device[1]);
				}
				return ship;
			default:
				return text;
		}
	}

	private static double[] numbers(String text) {
		return Arrays.stream(text.replaceAll("[\\[\\]]", "").split(",")).filter(s -> !s.isBlank())
				.mapToDouble(Double::parseDouble).toArray();
	}

	private static String decode(int id, byte[] payload) {
		synchronized (packets) {
			for (Map.Entry<String, BytePacket> entry : packets.entrySet()) {
				if (entry.getValue().id == id) {
					ByteArray bytes = new ByteArray(payload);
					StringBuilder line = new StringBuilder(entry.getKey());
					List<IDeserializer> readers = entry.getValue().deserializers;
					for (int i = 0; !readers.isEmpty() && bytes.bytesAvailable() > 0; i++) {
						line.append(' ').append(read(readers.get(Math.min(i, readers.size() - 1)), bytes));
					}
					return line.toString();
				}
			}
		}
		return "unknown " + id;
	}

	private static Object read(Object operator, ByteArray bytes) {
		if (operator instanceof StreamOperator) {
			List<Object> values = new ArrayList<Object>();
			for (IDeserializer reader : ((StreamOperator) operator).deserializers) {
				values.add(read(reader, bytes));
			}
			return values;
		}
		ISerializer reader = (ISerializer) operator;
		reader.serialize(bytes);
		return reader.getValue();
	}

	public static void main(String[] args) throws Exception {
		GameClient client = new GameClient(args.length > 0 ? args[0] : "localhost", args.length > 1 ? Integer.parseInt(args[1]) : 7777);
		Thread printer = new Thread(() -> {
			try {
				while (true) {
					System.out.println(client.received.take());
				}
			} catch (InterruptedException e) {
				return;
			}
		});
		printer.setDaemon(true);
		printer.start();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null) {
			if (!line.isBlank()) {
				try {
					client.send(line);
				} catch (RuntimeException e) {
					System.out.println("not sent: " + e);
				}
			}
		}
		Thread.sleep(500);
		client.close();
	}
}
