/*
 * Feeds in-memory HTTP responses to StationResponseHandler and checks the EStations it returns,
 * keyed by the hash code of their ymId. It also checks how ETNKBranchParser reads single branch
 * codes.
 */
package de.ralvitro.android.smarttanken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.ralvitro.android.smarttanken.dto.Branch;
import de.ralvitro.android.smarttanken.dto.Connector;
import de.ralvitro.android.smarttanken.dto.EStation;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the station server's answer becomes EStations. */
@RunWith(RobolectricTestRunner.class)
public class StationResponseHandlerTest {

	/**
	 * Coordinates come in hundred-thousandths of a degree: 1000800 is longitude 10.008 and 5131916
	 * is latitude 51.31916. The country code D is expected back as Deutschland.
	 */
	private static final String STATION = "{\"ymId\":\"y1\",\"imageUrl\":\"http://h/i.png\","
			+ "\"address\":{\"companyName\":\"Firma\",\"street\":\"Weg\",\"houseNo\":\"5a\",\"zip\":\"12345\","
			+ "\"city\":\"Ort\",\"country\":\"D\"},\"contact\":{\"phone\":\"0123\"},"
			+ "\"geo\":{\"xCoord\":1000800,\"yCoord\":5131916,\"distance\":4711},"
			+ "\"branches\":[\"S01\",\"A02\",\"C02\",\"GWRB\",\"K2162\",\"KS161\",\"O01\"]}";
	private static final String ANSWER = "[" + STATION + "]";

	private static LinkedHashMap<Integer, EStation> handle(int status, String body) throws Exception {
		// Status and UTF-8 body are wrapped as a network reply would arrive, so the handler reads
		// the entity itself.
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
		response.setEntity(new StringEntity(body, "UTF-8"));
		return new StationResponseHandler().handleResponse(response);
	}

	@Test
	public void answerBecomesStations() throws Exception {
		EStation s = handle(200, ANSWER).get("y1".hashCode());
		assertEquals("Firma", s.getCompanyName());
		assertEquals("Weg 5a", s.getAddress().getThoroughfare());
		assertEquals("12345 Ort Deutschland 0123", s.getAddress().getPostalCode() + " " + s.getAddress().getLocality()
				+ " " + s.getAddress().getCountryName() + " " + s.getPhoneNumber());
		assertEquals(51.31916, s.getAddress().getLatitude(), 1e-9);
		assertEquals(10.008, s.getAddress().getLongitude(), 1e-9);
		assertEquals(Integer.valueOf(4711), s.getDistance());
		assertEquals("http://h/i.png", s.getImageUrl());
		assertEquals(Arrays.asList("Ökostrom", "generische Einschränkung", "kostenpflichtig", "gewerblich"),
				Arrays.asList(s.getCurrentType(), s.getAccess(), s.getCosts(), s.getProviderType()));
		// Connectors keep the order of their codes in the branches list.
		assertEquals("[Typ2 400V bis 16A, Schuko 230V bis 16A]", s.getConnectors().toString());
		assertEquals(Integer.valueOf(2), s.getConnectorCount());
		assertEquals(2, s.getConnectors().get(0).getAmount());
		assertEquals(1, s.getConnectors().get(1).getAmount());
	}

	@Test
	public void eachStationKeepsItsConnectorAmountsAndUnknownConnectorsAreSkipped() throws Exception {
		LinkedHashMap<Integer, EStation> stations = handle(200, "[" + STATION + ","
				+ STATION.replace("y1", "y2").replace("\"K2162\"", "\"K2161\",\"K9991\"") + "]");
		assertEquals(2, stations.get("y1".hashCode()).getConnectors().get(0).getAmount());
		EStation y2 = stations.get("y2".hashCode());
		assertEquals("[Typ2 400V bis 16A, Schuko 230V bis 16A]", y2.getConnectors().toString());
		assertEquals(1, y2.getConnectors().get(0).getAmount());
	}

	@Test
	public void notOkGivesNull() throws Exception {
		// A 500 status gives null even when the body is a valid answer.
		assertNull(handle(500, ANSWER));
	}

	@Test
	public void branchCodesGiveTypeAndText() {
		String[][] cases = { { "S02", "SUPPLIER", "Mischform" }, { "S09", "SUPPLIER", "undefiniert" },
				{ "A05", "ACCESS", "nur authorisierter Personal" }, { "C01", "COSTS", "kostenlos" },
				{ "O03", "OPENING", "nach telefonischer Vereinbarung" }, { "T02", "SUITABLE", "E-Autos" },
				{ "PRIV", "PROVIDER", "privat" }, { "UDEF", "PROVIDER", "undefiniert" },
				{ "K5633", "CONNECTOR", "3x CEE5 400V bis 63A" }, { "KYDC2", "CONNECTOR", "2x Yazaki 400V DC bis 125A" } };
		for (String[] c : cases) {
			Branch b = new ETNKBranchParser().parseCode(c[0]);
			assertEquals(c[0], Branch.BranchType.valueOf(c[1]), b.getType());
			assertEquals(c[0], c[2], b.getText());
			assertEquals(c[0], c[0], b.getCode());
		}
		// The connector's name is the code without its final amount digit.
		assertEquals("K563", ((Connector) new ETNKBranchParser().parseCode("K5633").getChild()).name());
		assertEquals(Branch.BranchType.CUSTOM, new ETNKBranchParser().parseCode("X01").getType());
		ETNKBranchParser reused = new ETNKBranchParser();
		// Parsing a code first checks that a reused parser carries nothing over: K216, which has
		// no amount, becomes CUSTOM with no child.
		reused.parseCode("K2162");
		Branch withoutAmount = reused.parseCode("K216");
		assertEquals(Branch.BranchType.CUSTOM, withoutAmount.getType());
		assertNull(withoutAmount.getChild());
	}
}
