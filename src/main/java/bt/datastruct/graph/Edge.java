/*
 * Represents one weighted edge between two elements, with a flag saying whether it is directed.
 * Equality and hashing follow that flag: a directed edge matches only the same ordered pair, and
 * an undirected edge also matches its reverse. The text form shows the weight only when it is not
 * 1.
 */
package bt.datastruct.graph;

/**
 *
 * Egy él
 */
public class Edge<T>
    {
    protected T element1;
    protected T element2;
    protected boolean iranyitott;
    protected double weight;

    /**
    * Létrehoz egy élet. Irányítatlan gráf esetén az <code>iranyitott</code>
    * paramétert <code>false</code>-ra kell állítani.
    */
    public Edge(T element1, T element2, boolean iranyitott, double weight)
        {
        this.element1 = element1;
        this.element2 = element2;
        this.iranyitott = iranyitott;
        this.weight = weight;
        }

    public T element1()
        {
        return element1;
        }

    public T element2()
        {
        return element2;
        }

    public boolean iranyitott()
        {
        return iranyitott;
        }

    public double weight()
        {
        return weight;
        }

    @Override
    public int hashCode()
        {
        // The sum does not depend on order. So an undirected edge and its reverse, which equals
        // treats as the same edge, get the same hash code.
        return element1.hashCode() + element2.hashCode();
        }

    @Override
    public boolean equals(Object o)
        {
        if (!(o instanceof Edge))
            {
            return false;
            }
        Edge<T> el = (Edge<T>) o;
        // A directed edge never equals an undirected one, even when the endpoints and weight are
        // the same.
        if (iranyitott != el.iranyitott)
            {
            return false;
            }
        if (iranyitott)
            {
            if (element1.equals(el.element1) && element2.equals(el.element2))
                {
                return true;
                }
            else
                {
                return false;
                }
            }
        else
            {
            // Either orientation matches here, so 1 - 2 equals 2 - 1. The weight is never
            // compared.
            if ((element1.equals(el.element1) && element2.equals(el.element2))
                    || (element1.equals(el.element2) && element2.equals(el.element1)))
                {
                return true;
                }
            else
                {
                return false;
                }
            }
    }

    @Override
    public String toString()
        {
        StringBuilder sb = new StringBuilder();
        sb.append(element1);
        if (iranyitott)
            {
            sb.append(" -> ");
            }
        else
            {
            sb.append(" - ");
            }
        sb.append(element2);
        // Weight 1 is the value newEdge passes when no weight is given. So 1 - 2 prints bare, but
        // a weight of 2.5 prints as 1 - 2 (2.5).
        if (weight != 1)
            {
            sb.append(" (").append(weight).append(")");
            }
        return sb.toString();
    }

    }
