package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps string pairs in one RMS record store, each record holding the text "#key#value". The store
 * is opened and closed within every call.
 */
public final class KeyValueStore
{
	private static String storeName = "moonglabsadsserver"; // name of the record store
	private static RecordStore store; // the currently opened record store

	public static String getValue(String key)
	{
		String result = "";
		try
		{
			store = RecordStore.openRecordStore(storeName, true);
			// Record ids are walked from 1 up to the count. A missing id throws, and the call then
			// returns an empty string.
			for (int i = 1; i <= store.getNumRecords(); i++)
			{
				String matchstring = "#" + key + "#"; // records are stored as "#key#value"
				byte[] recData = store.getRecord(i);
				String actualstring = new String(recData);

				// The value is everything after the marker, so "#level#3" gives "3". When several
				// records match, the last one wins. A missing key gives an empty string, the same
				// as a stored empty value.
				if (actualstring.indexOf(matchstring) >= 0)
				{
					// this is the result string
					result = actualstring.substring(actualstring
							.indexOf(matchstring) + matchstring.length());
				}
			}
			store.closeRecordStore();
		}
		catch (RecordStoreException er)
		{
			result = "";
			closeStore();
		}
		return result;
	} // getValue

	public static String setValue(String key, String value)
	{
		String result = "";
		try
		{
			store = RecordStore.openRecordStore(storeName, true);
			// Every record containing the marker is overwritten, so duplicate records all get the
			// new value.
			for (int i = 1; i <= store.getNumRecords(); i++)
			{
				String matchstring = "#" + key + "#";
				byte[] recData = store.getRecord(i);
				String actualstring = new String(recData);
				if (actualstring.indexOf(matchstring) >= 0)
				{
					result = "#" + key + "#" + value;
					store.setRecord(i, result.getBytes(), 0,
							result.getBytes().length);
				}
			}
			store.closeRecordStore();
			if (result == "")
			{
				// no record matched the key, so a new one is added
				addValue(key, value);
			}
			// Returns an empty string on success and the exception message on failure.
			result = "";
		}
		catch (RecordStoreException er)
		{
			result = er.getMessage();
			closeStore();
		}
		return result;
	} // setValue

	/**
	 * Appends a record without checking for an existing key.
	 */
	private static String addValue(String key, String value)
	{
		// method which creates a new record and then adds it to the store
		String result = "";
		try
		{
			store = RecordStore.openRecordStore(storeName, true);
			result = "#" + key + "#" + value; // the record text, stored as bytes
			store.addRecord(result.getBytes(), 0, result.getBytes().length);
			store.closeRecordStore();
			result = "";
		}
		catch (RecordStoreException er)
		{
			result = er.getMessage();
			closeStore();
		}
		return result;
	} // add value

	/**
	 * Closes the store after a read or write failed inside a call; when the open itself failed
	 * there is nothing to close.
	 */
	private static void closeStore()
	{
		try
		{
			store.closeRecordStore();
		}
		catch (Exception er)
		{
		}
	}

}
