/*
 * Computes a maximum flow of a Net with the push-relabel method and a move-to-front node list.
 * induloElofolyam gives the source a height equal to the node count and saturates every edge
 * leaving it, which puts excess on the nodes it reaches. getMaximalFlow then builds an undirected
 * neighbour list and a current-position index for every node except s and t. It walks list L
 * calling tehermentesites, which pushes through pumpalas and raises heights through megemeles.
 * Positive flows are cached as the result.
 */
package bt.algorithms.graph.maximalflow;

import bt.datastruct.graph.Edge;
import bt.datastruct.graph.EdgeEndpoint;
import bt.datastruct.graph.Graph;
import bt.datastruct.net.Net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class EloreemeloAlgoritmus<T> extends MaximalFlow<T> {

    /**
     * Height and excess for every node, replaced by each induloElofolyam call.
     */
    private Hashtable<T, NodeData> nodedata;

    /**
     * Capacity and current flow for each directed node pair. A reverse entry has capacity 0 and
     * holds the negated forward flow. Lookups build fresh Edge keys with weight 0, so they depend
     * on Edge equality matching on endpoints.
     */
    private Hashtable<Edge<T>, FlowData> flow;

    /**
     * toString prints height/excess.
     */
    protected static class NodeData {
        // magassag
        public int height;

        // aktualis tobblet
        public double felesleg;

        public NodeData() {
            height = 0;
            felesleg = 0;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(height).append("/").append(felesleg);
            return sb.toString();
        }
    }

    public EloreemeloAlgoritmus(Net<T> net) {
        super(net);
    }

    public Vector<Edge<T>> getMaximalFlow() {
        // After the first run the cached vector is returned without recomputing.
        if (maximalFlow != null) {
            return maximalFlow;
        }

        induloElofolyam();

        // Ns holds each inner node's neighbours in both edge directions, and MOSTs holds that
        // node's current position in its list. s and t get no entry because they are never
        // discharged, though they may appear inside other nodes' lists.
        Hashtable<T, Vector<T>> Ns = new Hashtable<T, Vector<T>>();
        Hashtable<T, Integer> MOSTs = new Hashtable<T, Integer>();
        Vector<T> L = new Vector<T>();

        Iterator<T> nodes = net.graph().nodes();
        while (nodes.hasNext()) {
            T node = nodes.next();
            if (!node.equals(net.getS()) && !node.equals(net.getT())) {
                L.addElement(node);
            }

            Vector<T> NT = Ns.get(node);
            if (NT == null) {
                if (!node.equals(net.getS()) && !node.equals(net.getT())) {
                    NT = new Vector<T>();
                    Ns.put(node, NT);
                    MOSTs.put(node, 0);
                }
            }

            Iterator<EdgeEndpoint<T>> neighbours = net.graph().neighbours(node);
            while (neighbours.hasNext()) {
                T neighbour = neighbours.next().element();
                Vector<T> Nsz = Ns.get(neighbour);
                if (Nsz == null) {
                    if (!neighbour.equals(net.getS()) && !neighbour.equals(net.getT())) {
                        Nsz = new Vector<T>();
                        Ns.put(neighbour, Nsz);
                        MOSTs.put(neighbour, 0);
                    }
                }
                // For each edge node→neighbour, each endpoint is added to the other's list. The
                // contains checks keep antiparallel edges from creating duplicates.
                if (NT != null && !NT.contains(neighbour)) {
                    NT.addElement(neighbour);
                }
                if (Nsz != null && !Nsz.contains(node)) {
                    Nsz.addElement(node);
                }
            }
        }

        // a megemelt csucs mindig az L lista elejere kerul
        int uindex = 0;
        while (uindex < L.size()) {
            T u = L.elementAt(uindex);
            NodeData udata = nodedata.get(u);
            int oldHeight = udata.height;
            tehermentesites(u, Ns, MOSTs);
            // csak ha megemelkedett
            if (udata.height > oldHeight) {
                // Moving a relabelled u to the front and resuming at index 1 continues with the
                // node that follows u.
                L.removeElementAt(uindex);
                L.insertElementAt(u, 0);
                // es majd i = 1
                uindex = 1;
            } else {
                uindex++;
            }
        }

        maximalFlow = new Vector<Edge<T>>();
        Enumeration<Edge<T>> flowEdges = flow.keys();
        while (flowEdges.hasMoreElements()) {
            Edge<T> edge = flowEdges.nextElement();
            FlowData fd = flow.get(edge);
            // Reverse entries hold negated flows and are dropped here. Each kept pair becomes a
            // directed edge weighted by its flow.
            if (fd.flow > 0) {
                maximalFlow.addElement(new Edge<T>(edge.element1(), edge.element2(), true, fd.flow));
            }
        }
        return maximalFlow;
    }

    /**
     * Must run before the discharge loop, since it resets every height, excess and flow.
     */
    protected void induloElofolyam() {
        nodedata = new Hashtable<T, NodeData>();
        Iterator<T> nodes = net.graph().nodes();
        while (nodes.hasNext()) {
            T node = nodes.next();
            nodedata.put(node, new NodeData());
        }

        flow = new Hashtable<Edge<T>, FlowData>();
        Vector<Edge<T>> edges = net.graph().edges();
        for (Edge<T> edge : edges) {
            // A real edge's put replaces any zero-capacity reverse entry made earlier for the same
            // pair. The containsKey check keeps a reverse entry from overwriting a real edge.
            flow.put(edge, new FlowData(edge.weight(), 0));
            Edge<T> reverse = new Edge<T>(edge.element2(), edge.element1(), true, (double)0);
            if (!flow.containsKey(reverse)) {
                flow.put(reverse, new FlowData(0, 0));
            }
        }

        // In main's sample there are 5 nodes (s, x, y, z, t), so s starts at height 5.
        nodedata.get(net.getS()).height = net.graph().numberOfNodes();
        // az s csucsbol elinduo elekre, egeszen pontosan minden (s,u)
        // elre a teoriknak megfelelo kezdeti folyamertek a c(s,u).
        // Ennek megfeleloen a csucsok folyameletet, atmeneti ertekeit
        // is mindegyikre beallitjuk:
        Iterator<EdgeEndpoint<T>> sNeighbours = net.graph().neighbours(net.getS());
        while (sNeighbours.hasNext()) {
            T u = sNeighbours.next().element();
            double capacity = net.capacity(net.getS(), u);
            Edge<T> edge2 = new Edge<T>(net.getS(), u, true, (double)0);
            FlowData fd = flow.get(edge2);
            if (fd == null) {
                fd = new FlowData(0, 0);
                flow.put(edge2, fd);
            }
            fd.flow = capacity;

            // nyilvantartjuk az ellentetes u->s iranyban folyo atmeneti
            // folyamot is
            edge2 = new Edge<T>(u, net.getS(), true, (double)0);
            fd = flow.get(edge2);
            if (fd == null) {
                fd = new FlowData(0, 0);
                flow.put(edge2, fd);
            }
            fd.flow = -capacity;

            NodeData csa = nodedata.get(u);
            csa.felesleg = capacity;
        }
    }

    /**
     * Sends the smaller of u's excess and the residual along u→v. With excess 12, capacity 5 and
     * flow 0 it moves 5 and leaves 7 on u. The residual here is net.capacity(u, v) minus the
     * current flow.
     */
    protected void pumpalas(T u, T v) {
        NodeData udata = nodedata.get(u);
        NodeData vdata = nodedata.get(v);
        FlowData uvdata = flow.get(new Edge<T>(u, v, true, (double)0));
        FlowData vudata = flow.get(new Edge<T>(v, u, true, (double)0));
        // c_f(u,v):
        double cfuv = net.capacity(u, v) - uvdata.flow;
        double dfuv = Math.min(udata.felesleg, cfuv);
        uvdata.flow = uvdata.flow + dfuv;
        // atmeneti folyam az ellenkezo iranyban is
        vudata.flow = -uvdata.flow;
        udata.felesleg -= dfuv;
        vdata.felesleg += dfuv;
    }

    /**
     * Scans every flow entry leaving u, which costs time proportional to the number of pairs. It
     * sets u's height one above the lowest neighbour reachable through positive residual: heights
     * 3 and 5 give 4.
     */
    protected void megemeles(T u) {
        int min = Integer.MAX_VALUE;
        Enumeration<Edge<T>> flowEdges = flow.keys();
        while (flowEdges.hasMoreElements()) {
            Edge<T> edge = flowEdges.nextElement();
            if (!edge.element1().equals(u)) {
                continue;
            }
            FlowData fd = flow.get(edge);
            double c = fd.capacity;
            double f = fd.flow;
            double cf = c - f;
            if (cf > 0) {
                int hv = nodedata.get(edge.element2()).height;
                if (min > hv) {
                    min = hv;
                }
            }
        }

        NodeData udata = nodedata.get(u);
        udata.height = 1 + min;
    }

    /**
     * Loops until u has no excess. Each pass tries the neighbour at u's MOSTs index and pushes to
     * it if the pair has residual and u is exactly one higher. Otherwise it advances the index,
     * and once the index passes the end of the list it relabels u and starts again from 0. u must
     * have an Ns entry, so it must be neither s nor t.
     */
    protected void tehermentesites(T u, Hashtable<T, Vector<T>> Ns, Hashtable<T, Integer> MOSTs) {
        NodeData udata = nodedata.get(u);

        while (udata.felesleg > 0) {
            Integer mostindex = MOSTs.get(u);
            Vector<T> N = Ns.get(u);
            if (mostindex >= N.size()) {
                megemeles(u);
                MOSTs.put(u, 0);
                continue;
            }

            T v = N.elementAt(mostindex);
            NodeData vdata = nodedata.get(v);
            Edge<T> edge = new Edge<T>(u, v, true, (double)0);
            FlowData fd = flow.get(edge);
            double c = fd.capacity;
            double f = fd.flow;
            double cf = c - f;
            if (cf > 0 && udata.height == vdata.height + 1) {
                pumpalas(u, v);
            } else {
                MOSTs.put(u, mostindex + 1);
            }
        }
    }

    /**
     * Builds a sample net with source s and sink t, then prints the flow edges and their total.
     */
    public static void main(String[] args) {
        Graph<String> graf = new bt.datastruct.graph.neighbourlist.Graph<String>(false);
        graf.newEdge("s", "x", 12);
        graf.newEdge("s", "y", 14);
        graf.newEdge("x", "y", 5);
        graf.newEdge("x", "t", 16);
        graf.newEdge("y", "z", 8);
        graf.newEdge("z", "x", 7);
        graf.newEdge("z", "t", 10);
        Net<String> h = new Net<String>(graf, "s", "t");
        EloreemeloAlgoritmus<String> eea = new EloreemeloAlgoritmus<String>(h);
        Vector<Edge<String>> elek = eea.getMaximalFlow();
        System.out.println(elek);
        System.out.println(new StringBuilder("Maximalis folyam nagysag: ")
            .append(eea.getMaximalFlowValue())
            .toString());

    }

}
