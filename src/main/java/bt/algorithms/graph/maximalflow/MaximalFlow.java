/*
 * Base for maximum-flow algorithms on a Net. A subclass fills the cached maximalFlow vector in
 * getMaximalFlow with directed edges weighted by flow. getMaximalFlowValue sums those edges that
 * start at the source. FlowData pairs a capacity with the current flow for one directed pair.
 */
package bt.algorithms.graph.maximalflow;

import bt.datastruct.graph.Edge;
import bt.datastruct.net.Net;

import java.util.Iterator;
import java.util.Vector;

public abstract class MaximalFlow<T> {
    protected Net<T> net;

    protected static class FlowData {
        // kapacitas
        public double capacity;

        // aktualis folyamertek
        public double flow;

        public FlowData(double capacity, double flow) {
            this.capacity = capacity;
            this.flow = flow;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(flow).append("/").append(capacity);
            return sb.toString();
        }
    }

    /**
     * Stays null until the first getMaximalFlow call; after that, subclasses return it unchanged.
     */
    protected Vector<Edge<T>> maximalFlow = null;

    public MaximalFlow(Net<T> net) {
        this.net = net;
    }

    public abstract Vector<Edge<T>> getMaximalFlow();

    /**
     * Computes the flow on first use, then adds the weights of result edges leaving s: flows of 12
     * on s→x and 11 on s→y give 23.
     */
    public double getMaximalFlowValue() {
        if (maximalFlow == null) {
            getMaximalFlow();
        }
        double res = 0;
        Iterator<Edge<T>> edges = maximalFlow.iterator();
        while (edges.hasNext()) {
            Edge<T> edge = edges.next();
            if (edge.element1().equals(net.getS())) {
                res += edge.weight();
            }
        }
        return res;
    }

}
