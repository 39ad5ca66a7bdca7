package bt.algorithms.graph.szelessegikereses;

import bt.algorithms.graph.COLOR;
import bt.datastruct.graph.Edge;
import bt.datastruct.graph.EdgeEndpoint;
import bt.datastruct.graph.Graph;
import bt.datastruct.linkedlist.LinkedList;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Szélességi kereső algoritmus. Élsúlyok használata esetén prioritásos sorral
 * dolgozik (Dijkstra-szerűen).
 */
public class SzelessegiKereses<T> {

	/**
	 * Ha igaz, az élsúlyokat használjuk, egyébként minden él hossza 1.
	 */
	protected boolean useGraphWeights;

	/**
	 * A graf, amin vizsgáljuk.
	 */
	protected Graph<T> graph;

	/**
	 * A kiindulási csúcs.
	 */
	protected T s;

	/**
	 * Összehasonlító csúcsokhoz. (Dijkstra esete.) A tárolt távolságok alapján
	 * hasonlít.
	 */
	protected static class Comp<T2> implements Comparator<T2> {

		/**
		 * This table is shared with search2, so the queue order follows the distances as search2
		 * updates them.
		 */
		protected Hashtable<T2, NodeData<T2>> nodeData;

		public Comp(Hashtable<T2, NodeData<T2>> nodeData) {
			this.nodeData = nodeData;
		}

		@Override
		public int compare(T2 t1, T2 t2) {
			NodeData<T2> cs1 = nodeData.get(t1);
			NodeData<T2> cs2 = nodeData.get(t2);
			// A node's distance must not change while it sits in a PriorityQueue, or the heap
			// order breaks; search2 removes the node before changing it.
			return Double.compare(cs1.distance, cs2.distance);
		}

	}

	/**
	 * Inicializálja az algoritmust.
	 * 
	 * @param graph
	 *            a gráf, amin dolgozunk.
	 * @param startNode
	 *            a csúcs, ahonnan indulunk.
	 * @param useGraphWeights
	 *            ha true, akkor Dijkstra, egyébként szélességi keresés.
	 * 
	 */
	public SzelessegiKereses(Graph<T> graph, T startNode,
			boolean useGraphWeights) {
		this.graph = graph;
		this.s = startNode;
		this.useGraphWeights = useGraphWeights;
	}

	/**
	 * Az algoritmus futtatása az összes csúcsra.
	 * 
	 * @return a csomópontok adatait tartalmazó hash tábla.
	 */
	public Hashtable<T, NodeData<T>> search() {
		return search2(null);
	}

	/**
	 * Az algoritmus futtatása, amely a végpont feldolgozása után megáll.
	 * 
	 * @param endNode
	 *            a végpont. Lehet null is, ekkor minden csúcsot feldolgozunk.
	 * @return a csomópontok adatait tartalmazó hash tábla.
	 */
	public Hashtable<T, NodeData<T>> search(T endNode) {
		return search2(endNode);
	}

	/**
	 * A keresés futtatása.
	 * 
	 * @param endNode
	 *            Ha nem null, akkor a végpont feldolgozása után megállunk.
	 * @return a csomópontok adatait tartalmazó hash tábla.
	 */
	protected Hashtable<T, NodeData<T>> search2(T endNode) {
		// Inicializálnunk kell az adatokat:
		
		// Csomópont-adat hash tábla.
		Hashtable<T, NodeData<T>> nodeData = new Hashtable<>();

		// bejárunk minden csúcson, és létrehozzuk az adathalmazt.
		for (Iterator<T> nodes = graph.nodes(); nodes.hasNext();) {
			T u = nodes.next();
			NodeData<T> data = new NodeData<T>(u);
			// Only the start node becomes grey with distance 0 here. s must be one of
			// graph.nodes(), because its entry is read back from this table.
			if (u.equals(s)) {
				data.color = COLOR.GREY;
				data.distance = 0;
			}
			nodeData.put(u, data);
		}

		// Élsúlyok esetén prioritásos sor kell (Dijkstra), egyébként egyszerű sor.
		Queue<T> Q =
				useGraphWeights ? new PriorityQueue<T>(1, new Comp<T>(nodeData)) :
						new LinkedBlockingDeque<T>();
		// Only s is queued at first, so a node not reachable from s is never dequeued and never
		// gets a predecessor.
		Q.add(s);
		while (!Q.isEmpty()) {

			// Kivesszük a sor elején levő csúcsot.
			T u = Q.remove();

			// és az adatait.
			NodeData<T> udata = nodeData.get(u);

			// És megyünk a szomszédaira.
			for (Iterator<EdgeEndpoint<T>> neighbours = graph.neighbours(u); neighbours.hasNext();) {
				EdgeEndpoint<T> v = neighbours.next();

				// A szomszéd adatai.
				NodeData<T> vdata = nodeData.get(v.element());

				// Még nem látott csúcs: sorba tesszük.
				if (vdata.color == COLOR.WHITE) {
					vdata.color = COLOR.GREY;

					// Bejegyezzük a távolságot.
					vdata.distance = udata.distance + (useGraphWeights ? (double) v.weight() : 1);

					// Bejegyezzük az elődöt.
					vdata.elod = u;

					// Betesszük a sorba.
					Q.add(v.element());
				} else {
					// Már látott csúcs: ha rövidebb utat találtunk, frissítjük.
					double newdistance = udata.distance + (useGraphWeights ? (double) v.weight() : 1);
					// In the unweighted mode every edge adds 1, so an already seen node is never
					// improved there; this branch matters only with weights.
					if (vdata.distance > newdistance) {
						// A prioritásos sor csak kivéve és újra betéve rendezi át.
						Q.remove(v.element());
						vdata.distance = newdistance;
						vdata.elod = u;
						// Feldolgozott csúcs távolsága nem csökkenhetne.
						if (vdata.color == COLOR.BLACK) {
							// With non-negative weights a black node's distance cannot drop, so
							// only a negative weight can reach this line.
							throw new RuntimeException("Rosszul ismernem az algoritmust?");
						}
						Q.add(v.element());

					}
				}
			}

			// A feldolgozott csúcs fekete lesz.
			udata.color = COLOR.BLACK;

			// Ha elértük a végpontot, kiléphetünk.
			if (endNode != null && u.equals(endNode)) {
				// Returning early leaves the nodes still in the queue grey with tentative
				// distances; only black entries are final.
				return nodeData;
			}
		}

		return nodeData;
	}

	/**
	 * Egy út visszaadása élekből.
	 * 
	 * @param nodeData
	 *            az adatok
	 * @param u
	 *            az adott csúcs, ahova vezető utat keresünk.
	 * @return az élekből álló út, vagy null, ha nincs út.
	 */
	public LinkedList<Edge<T>> getWayEdges(
			Hashtable<T, NodeData<T>> nodeData,
			T u) {
		// A végéről indulunk, az elejére szúrunk be, így sorrendben lesznek az élek.
		LinkedList<Edge<T>> list = new LinkedList<Edge<T>>();
		// u must be a key of nodeData. The walk ends on reaching s, so a path to s itself is an
		// empty list.
		while (!u.equals(s)) {
			NodeData<T> udata = nodeData.get(u);
			if (udata.elod == null) {
				return null;
			}

			// Az él súlya a két távolság különbsége.
			NodeData<T> uelodadatok = nodeData.get(udata.elod);
			// The distance difference recovers the edge length, e.g. a at 3 and c at 4 give weight
			// 1. In the unweighted mode it is always 1.
			list.insertAtTheBegin(new Edge<T>(udata.elod, u, graph.iranyitott(), udata.distance
					- uelodadatok.distance));
			u = udata.elod;
		}

		return list;
	}

	/**
	 * Egy út visszaadása csúcsokból.
	 * 
	 * @param nodeData
	 *            az adatok
	 * @param u
	 *            az adott csúcs, ahova vezető utat keresünk.
	 * @return a csúcsokból álló út, vagy null, ha nincs út.
	 */
	public LinkedList<T> getWayNodes(
			Hashtable<T, NodeData<T>> nodeData,
			T u) {
		// A végéről indulunk, az elejére szúrunk be, így sorrendben lesznek a csúcsok.
		LinkedList<T> list = new LinkedList<T>();
		while (true) {
			// u is inserted before the check, so the path to s itself is the one-element list [s].
			list.insertAtTheBegin(u);
			if (u.equals(s))
				return list;
			NodeData<T> udata = nodeData.get(u);
			if (udata.elod == null) {
				return null;
			}

			u = udata.elod;

		}
	}

	/**
	 * A kezdőcsúcsból u-ba vezető utat rekurzívan kiírja a standard kimenetre.
	 * 
	 * @param nodeData
	 *            a csúcsadatok
	 * @param u
	 *            az út végpontja
	 */
	public void printWay(Hashtable<T, NodeData<T>> nodeData, T u) {
		NodeData<T> udata = nodeData.get(u);
		if (u.equals(s)) {
			System.out.println(s);
		} else {
			if (udata.elod == null) {
				System.out.println("Nincs ut");
			} else {
				// The recursion prints from s forward, and its depth equals the length of the
				// path.
				printWay(nodeData, udata.elod);
				System.out.println(u);
			}
		}
	}

	/**
	 * Teszt.
	 */
	public static void main(String[] args) {
		// Létrehozunk egy gráfot karakter csúcsokkal.
		Graph<Character> graf = new bt.datastruct.graph.neighbourlist.Graph<Character>();

		// Betesszük az éleit.
		graf.newEdge('s', 'a', 3);
		graf.newEdge('s', 'b');
		graf.newEdge('a', 'b');
		graf.newEdge('a', 'c', 1);
		graf.newEdge('b', 'd');
		graf.newEdge('d', 'c', 2);

		// A keresőalgoritmusunk.
		SzelessegiKereses<Character> kereses = new SzelessegiKereses<Character>(graf, 's', true);

		// A hash tábla, amiben az adatok vannak.
		Hashtable<Character, NodeData<Character>> nodeData = kereses.search();

		// Bejárás a hash tábla kulcsain.
		for (Enumeration<Character> e = nodeData.keys(); e.hasMoreElements();) {

			// A kulcs ("karakter")
			char c = (e.nextElement()).charValue();

			// Az adata
			NodeData<Character> adatok = nodeData.get(c);

			// Kiírjuk: "c: távolság"
			System.out.printf("%c: %f\n", c, adatok.distance);

		}

		System.out.println();

		// Kiírja a c-be vezető utat.
		System.out.println("\nUt c-be:\n");
		kereses.printWay(nodeData, 'c');
		System.out.println("\nUt c-be:\n");
		System.out.println(kereses.getWayNodes(nodeData, 'c'));
		System.out.println(kereses.getWayEdges(nodeData, 'c'));
	}
}
