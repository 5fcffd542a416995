package player;

import core.geom.Point;

public class MoveData 
{
    public double speed = 300;
    public long startTime = 0;
    public double travelTime = 0;
    public Point startPoint;
    public Point endPoint;
}
