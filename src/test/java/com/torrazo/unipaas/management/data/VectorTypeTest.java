package com.torrazo.unipaas.management.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torrazo.util.DataType;

import org.junit.Test;

public class VectorTypeTest {

	// parses the vector's own serialisation; the parsed vector writes the same blob again
	private static VectorType roundTrip(VectorType vector) {
		String blob = vector.toString();
		VectorType parsed = new VectorType(blob);
		parsed.getCells();
		assertEquals(blob, parsed.toString());
		return parsed;
	}

	@Test
	public void cellsGrowSerialiseAndParseBack() throws Exception {
		VectorType alpha = new VectorType(DataType.ALPHA, ',', "xy", false, true, 4);
		alpha.setCell(1, "ab", false);
		alpha.setCell(3, "abcdef", false); // grows, cell 2 takes the default
		assertArrayEquals(new String[] { "ab  ", "xy", "abcd" }, alpha.getCells());
		assertEquals("xy", alpha.getCell(5)); // past the end: the default

		String blob = alpha.toString();
		assertTrue(VectorType.isBlob(blob));
		assertEquals(3, VectorType.readVectorSize(blob));
		assertEquals(3, new VectorType(blob).getSize());
		assertEquals(DataType.ALPHA, VectorType.parseCellType(blob));
		assertEquals(DataType.ALPHA, new VectorType(blob).getCellType());
		assertArrayEquals(new String[] { "ab  ", "xy  ", "abcd" }, roundTrip(alpha).getCells()); // stored cells are padded

		VectorType numeric = new VectorType(DataType.NUMERIC, ',', "00000000", false, true, 4);
		numeric.setCell(2, "0102FF2C", false);
		assertEquals("0102FF2C", roundTrip(numeric).getCell(2));

		VectorType unicode = new VectorType(DataType.UNICODE, ',', "", false, true, 3);
		unicode.setCell(1, "a\u00f1\u20ac", false);
		assertEquals("a\u00f1\u20ac", roundTrip(unicode).getCell(1));
		assertEquals(DataType.UNICODE, VectorType.parseCellType(unicode.toString()));

		VectorType blobs = new VectorType(DataType.BLOB, '|', "", false, true, 28);
		blobs.setCell(2, "0,0,\u0000,\u0000,\u0000;a,b", false); // grows, cell 1 is an empty blob
		assertArrayEquals(new String[] { "0,0,\u0000,\u0000,\u0000;", "0,0,\u0000,\u0000,\u0000;a,b" }, roundTrip(blobs).getCells());
	}

	@Test
	public void nullCells() {
		VectorType nullable = new VectorType(DataType.ALPHA, ',', "d", false, true, 2);
		nullable.setCell(2, null, true);
		assertNull(nullable.getCell(2));
		assertArrayEquals(new String[] { "d ", null }, roundTrip(nullable).getCells());

		VectorType notNullable = new VectorType(DataType.ALPHA, ',', "d", false, false, 2);
		notNullable.setCell(1, null, true);
		assertEquals("d ", roundTrip(notNullable).getCell(1));
	}

	@Test
	public void booleanCells() {
		VectorType flags = new VectorType(DataType.BOOLEAN, ',', "0", false, false, 1);
		flags.setCell(3, "1", false);
		flags.setCell(1, "true", false);
		assertArrayEquals(new String[] { "1", "0", "1" }, roundTrip(flags).getCells());

		VectorType nullable = new VectorType(DataType.BOOLEAN, ',', "0", false, true, 1);
		nullable.setCell(2, "1", false);
		nullable.setCell(1, null, true);
		assertNull(nullable.getCell(1)); // the null flag decides first
		assertEquals("1", nullable.getCell(2));

		VectorType lastNull = new VectorType(DataType.BOOLEAN, ',', "0", false, true, 1);
		lastNull.setCell(2, "1", false);
		lastNull.setCell(3, null, true);
		assertArrayEquals(new String[] { "0", "1", null }, lastNull.getCells());
	}

	@Test
	public void adjustToFit() throws Exception {
		VectorType vector = new VectorType(DataType.ALPHA, ',', "", false, true, 4);
		vector.setCell(1, "abcd", false);
		vector.setCell(2, null, true);

		vector.adjustToFit(new FieldDef("v", DataType.BLOB_VECTOR, DataType.ALPHA, 6, ',', "", false, true));
		assertArrayEquals(new String[] { "abcd  ", null }, roundTrip(vector).getCells());

		vector.adjustToFit(new FieldDef("v", DataType.BLOB_VECTOR, DataType.ALPHA, 2, ',', "", false, true));
		assertArrayEquals(new String[] { "ab", null }, roundTrip(vector).getCells());

		try {
			vector.adjustToFit(new FieldDef("name", DataType.ALPHA, DataType.ALPHA, 2, ',', "", false, true));
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("name is not of type vector"));
		}
	}

	@Test
	public void malformedBlob() {
		assertFalse(VectorType.isBlob("0,0,\u0000,A,,;not a vector"));
		try {
			VectorType.readVectorSize("0,0,\u0000,A,,;not a vector");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("wrong format"));
		}
	}
}
