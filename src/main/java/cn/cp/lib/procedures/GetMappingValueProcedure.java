package cn.cp.lib.procedures;

public class GetMappingValueProcedure {
	// mappings read "key=value, key=value,": the value mapped to key, or "" where key has none
	public static String execute(String mappings, String key) {
		for (String entry : mappings.split(",")) {
			// Limit 2: in "a=b=c" key a maps to "b=c". Entries without "=" are skipped.
			String[] pair = entry.split("=", 2);
			if (pair.length == 2 && pair[0].trim().equals(key))
				return pair[1].trim();
		}
		return "";
	}
}
