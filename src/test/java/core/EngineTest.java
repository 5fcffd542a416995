/*
 * Unit tests for engine pieces: bounding volumes, the ship's flight controllers, matrix rotation
 * with forward movement, and the binary operators that read and write messages. Each test builds
 * its objects directly and pins exact numbers, so any change in speeds, rates or byte layout shows
 * up here.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.bounds.BoundingSphere;
import core.bounds.BoundingVolumeBase;
import core.characters.Actor;
import core.characters.controller.FlightVehicleMoveController;
import core.characters.controller.FlightVehicleRotationController;
import core.external.ByteArray;
import core.external.io.IntOperator;
import core.external.io.ShipInfoOperator;
import core.external.io.ShopCatalogOperator;
import core.external.io.StreamOperator;
import core.external.io.UTFStringOperator;
import core.external.io.Vector3DOperator;
import core.geom.Matrix3D;
import core.geom.Vector3D;

import entities.Object3D;

import game.ShipData;
import game.data.Catalog;
import game.data.ShopItem;
import game.space.GameScene;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class EngineTest {

    /**
     * For example, 0.5 gives dt 500 and partOfSecond 0.5.
     */
    private static WorldStep step(double seconds) {
        WorldStep step = new WorldStep();
        step.dt = (long) (seconds * 1000);
        step.partOfSecond = seconds;
        return step;
    }

    private static void assertVector(double x, double y, double z, Vector3D v) {
        assertArrayEquals(new double[]{x, y, z}, new double[]{v.x, v.y, v.z}, 1e-9);
    }

    @Test
    public void boundingSphereFromVerticesContainsHitsOverlapsAndTransforms() {
        BoundingSphere sphere = new BoundingSphere();
        // The vertices are two corners, (-1,-1,-1) and (1,1,1), given as six flat coordinates.
        sphere.fromVertices(new Vector<>(Arrays.asList(-1.0, -1.0, -1.0, 1.0, 1.0, 1.0)));
        // (1, 0.5, 0) lies about 1.118 from the centre, inside the expected radius of about 1.414;
        // (2, 0, 0) lies outside it.
        assertTrue(sphere.containsPoint(new Vector3D(1, 0.5, 0)));
        assertFalse(sphere.containsPoint(new Vector3D(2, 0, 0)));
        assertVector(1, 1, 1, sphere.getMax());
        assertEquals(24, sphere.getAabbPoints().size());
        assertEquals(1.0, sphere.getAabbPoints().get(23), 0);

        Vector3D normal = new Vector3D();
        double radius = 2 * Math.sqrt(0.5);
        // A ray from x = -5 along +x meets the sphere at 5 - 1.414 = 3.586, with the normal
        // pointing back along -x; a ray pointing away is expected to give -0.1, and one starting
        // at the centre gives 0.
        assertEquals(5 - radius, sphere.rayIntersection(new Vector3D(-5, 0, 0), new Vector3D(1, 0, 0), normal), 1e-9);
        assertVector(-1, 0, 0, normal);
        assertEquals(-0.1, sphere.rayIntersection(new Vector3D(-5, 0, 0), new Vector3D(-1, 0, 0), normal), 0);
        assertEquals(0, sphere.rayIntersection(new Vector3D(0, 0, 0), new Vector3D(1, 0, 0), normal), 0);

        BoundingVolumeBase box = new BoundingVolumeBase();
        box.fromSphere(new Vector3D(2, 0, 0), 1.5);
        // A box around (2,0,0) with half-size 1.5 reaches x = 0.5, inside the sphere; the box from
        // 3 to 4 lies beyond it.
        assertTrue(sphere.overlaps(box));
        box.fromExtremes(3, 3, 3, 4, 4, 4);
        assertFalse(sphere.overlaps(box));

        Object3D moved = new Object3D();
        moved.setPosition(new Vector3D(10, 0, 0));
        BoundingSphere transformed = new BoundingSphere();
        transformed.transformFrom(sphere, moved.getTransform());
        assertTrue(transformed.containsPoint(new Vector3D(10.5, 0, 0)));
        assertFalse(transformed.containsPoint(new Vector3D(0, 0, 0)));
        // The points are fetched before the second move so the test can check that transformFrom
        // refreshes them: index 21 must follow the new max x.
        transformed.getAabbPoints();
        moved.setPosition(new Vector3D(20, 0, 0));
        transformed.transformFrom(sphere, moved.getTransform());
        assertEquals(transformed.getMax().x, transformed.getAabbPoints().get(21), 0);
        // 1.4 is just under the radius, so the clone keeps the original size.
        assertTrue(sphere.clone().containsPoint(new Vector3D(0, 1.4, 0)));
    }

    @Test
    public void flightControllersMoveAndTurnTheShip() {
        Actor ship = new GameScene().spawnShip(1);
        FlightVehicleMoveController move = (FlightVehicleMoveController) ship.getController(FlightVehicleMoveController.IDENT);
        FlightVehicleRotationController rotation = (FlightVehicleRotationController) ship.getController(FlightVehicleRotationController.IDENT);
        Object3D display = ship.viewController.getDisplayContainer();

        move.launch();
        ship.update(step(1));
        // Pinned speeds: 125 after one second of launch, 350 after four more seconds, 250 one
        // second after stop, and 0 five seconds later instead of a value below zero.
        assertEquals(125, move.engineData.currentSpeed, 0);
        // In that first second the ship moves 125 along its z axis.
        assertVector(0, 0, 125, display.getPosition());
        ship.update(step(4));
        assertEquals(350, move.engineData.currentSpeed, 0);
        move.stop();
        ship.update(step(1));
        assertEquals(250, move.engineData.currentSpeed, 0);
        ship.update(step(5));
        assertEquals(0, move.engineData.currentSpeed, 0);

        rotation.rotationNormal = new Vector3D(1, 0, 0);
        ship.update(step(1));
        // Turning about x gives 5 degrees after one second and 7.5 after another half second,
        // while y stays at 0.
        assertEquals(5, display.getRotationX(), 1e-9);
        assertEquals(0, display.getRotationY(), 1e-9);
        ship.update(step(0.5));
        assertEquals(7.5, display.getRotationX(), 1e-9);
        rotation.rotationNormal = new Vector3D(0, -1, 0);
        ship.update(step(0.5));
        // After half a second turning about -y, the rates read 2.5 on x and -2.5 on y.
        assertEquals(2.5, rotation.rotationData.currentRotationRateX, 1e-9);
        assertEquals(-2.5, rotation.rotationData.currentRotationRateY, 1e-9);
    }

    @Test
    public void matrixRotationAndForwardMove() {
        Object3D object = new Object3D();
        Matrix3D transform = object.getTransform();
        // Rotating 90 degrees about y gives c = 0, s = 1, so the z axis column becomes (1,0,0):
        // moveForward(2) lands on (2,0,0), and rawData[2] = -1 makes getRotationY asin(1) = 90.
        transform.prependRotation(90, Vector3D.Y_AXIS);
        object.moveForward(2);
        assertVector(2, 0, 0, object.getPosition());
        assertEquals(90, object.getRotationY(), 1e-9);
    }

    @Test
    public void operatorsReadBackWhatTheyWrote() {
        ByteArray bytes = new ByteArray();
        Vector3DOperator vector = new Vector3DOperator(new Vector3D(1, 2, 3));
        // Writing the vector is expected to take 24 bytes; the ship info follows it in the same
        // buffer.
        assertEquals(24, vector.deserialize(bytes));
        ShipData ship = new ShipData();
        ship.corpusType = "hull";
        ship.socketsType.addAll(Arrays.asList(1, 2));
        ship.devicesPath.addAll(Arrays.asList("laser", "rocket"));
        ShipInfoOperator shipInfo = new ShipInfoOperator();
        shipInfo.setValue(ship);
        shipInfo.deserialize(bytes);

        // Reading from a copy in the same order must give back equal values and leave no bytes
        // over, so each operator reads exactly what it wrote.
        ByteArray read = new ByteArray(bytes.toByteArray());
        vector.serialize(read);
        assertVector(1, 2, 3, (Vector3D) vector.getValue());
        ShipInfoOperator reader = new ShipInfoOperator();
        reader.serialize(read);
        assertEquals(ship.toString(), reader.getValue().toString());
        assertEquals(0, read.bytesAvailable());
    }

    @Test
    public void shopCatalogOperatorWritesTheCatalogs() {
        StreamOperator itemOperator = new StreamOperator();
        // Ten item fields: an int, three strings, then six ints.
        itemOperator.setDeserializers(Arrays.asList(new IntOperator(), new UTFStringOperator(), new UTFStringOperator(),
                new UTFStringOperator(), new IntOperator(), new IntOperator(), new IntOperator(), new IntOperator(),
                new IntOperator(), new IntOperator()));
        Catalog weapons = new Catalog(7);
        ShopItem laser = new ShopItem();
        laser.id = 3;
        laser.name = "Laser";
        laser.viewIcon = "icon";
        laser.viewModel = "model";
        laser.price = 100;
        weapons.itemsList.add(laser);
        ShopCatalogOperator catalogs = new ShopCatalogOperator();
        catalogs.setShopItemOperator(itemOperator);
        // The second catalog has no items.
        catalogs.setValue(new Vector<>(Arrays.asList(weapons, new Catalog(8))));
        ByteArray bytes = new ByteArray();
        catalogs.deserialize(bytes);

        ByteArray read = new ByteArray(bytes.toByteArray());
        // Layout: the catalog count 2, catalog id 7, item count 1, then the item's ten fields in
        // order, with the price 100 as the seventh.
        assertEquals(2, read.readInt());
        assertEquals(7, read.readInt());
        assertEquals(1, read.readInt());
        assertEquals(3, read.readInt());
        assertEquals("Laser", read.readUTF());
        assertEquals("icon", read.readUTF());
        assertEquals("model", read.readUTF());
        read.readInt();
        read.readInt();
        assertEquals(100, read.readInt());
        read.readInt();
        read.readInt();
        read.readInt();
        assertEquals(8, read.readInt());
        // An empty catalog writes its id and a zero count, and nothing follows it.
        assertEquals(0, read.readInt());
        assertEquals(0, read.bytesAvailable());
    }
}
