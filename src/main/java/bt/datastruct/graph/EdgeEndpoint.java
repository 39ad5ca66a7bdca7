/*
 * Holds the target element and weight of one outgoing edge as seen from its source node, which is
 * how adjacency lists and neighbour iterators report edges. The text form adds the weight in
 * parentheses only when it is not 1.
 */
package bt.datastruct.graph;

/**
 *
 * Végpont egy irányított él kiindulópontjából.
 */
public class EdgeEndpoint<T>
    {
    protected T element;
    protected double weight;

    /**
    * Létrehozza a végpontot.
    */
    public EdgeEndpoint(T element, double weight)
        {
        this.element = element;
        this.weight = weight;
        }

    public T element()
        {
        return element;
        }

    public double weight()
        {
        return weight;
        }

    @Override
    public String toString()
        {
        StringBuilder sb = new StringBuilder();
        sb.append(element);
        if (weight != 1)
            {
            sb.append(" (").append(weight).append(")");
            }
        return sb.toString();
    }

    }
