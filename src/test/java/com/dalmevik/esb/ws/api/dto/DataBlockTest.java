/*
 * Checks DataBlock's record handling: records built from key:value strings, and a record's key
 * order surviving a JAXB marshal and unmarshal.
 */
package com.dalmevik.esb.ws.api.dto;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

import com.dalmevik.esb.stub.EsbStandIn;

public class DataBlockTest {

	@Test
	public void recordStringsParsed() {
		DataBlock block = new DataBlock();
		// A record string is comma-separated key:value pairs; with a repeated key, as in a:1,a:3,
		// the later value wins.
		block.addRecord("a:1,b:2");
		assertEquals("2", block.getRecords().get(0).get("b"));
		Record record = new Record("a:1,a:3");
		assertEquals("3", record.get("a"));
	}

	@Test
	public void rowOrderKeptThroughJaxb() throws Exception {
		Map<String, String> row = new LinkedHashMap<String, String>();
		// Keys are out of alphabetical order, so a result sorted by key would fail the order check
		// below.
		for (String key : new String[] { "zeta", "alpha", "mu", "beta" }) {
			row.put(key, key.toUpperCase());
		}
		DataSet dataSet = new DataSet();
		dataSet.getBlocks().add(new DataBlock());
		dataSet.getBlocks().get(0).addRecord(row);
		String xml = EsbStandIn.marshal(dataSet);

		DataSet read = (DataSet) JAXBContext.newInstance(DataSet.class).createUnmarshaller()
				.unmarshal(new StringReader(xml));
		Map<String, String> back = read.getBlocks().get(0).getRecords().get(0);
		assertEquals(new ArrayList<String>(row.keySet()), new ArrayList<String>(back.keySet()));
		assertEquals("MU", back.get("mu"));
	}
}
