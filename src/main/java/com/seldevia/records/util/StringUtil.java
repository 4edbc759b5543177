package com.seldevia.records.util;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.DfList;
import com.seldevia.fc.common.DfLogger;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfList;
import com.seldevia.tools.common.LocaleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This is a basic utility class that can be used for basic String necessities.
 * 
 */

public class StringUtil {

	/**
	 * Characters rejected by isNameURLSafe, in addition to anything outside 32 to 127.
	 */
	public static final String URL_UNSAFE_CHARS = " '{}|[]\\^~<>=;/#?:/*\"&";
	/**
	 * Used by isNameValid. Compared with URL_UNSAFE_CHARS, it has no space but adds underscore and
	 * percent.
	 */
	public static final String RPS_UNSAFE_CHARS = "_'{}|[]\\^~<>=;/#?:/*\"&%";

	public static final String WINDOWS_UNSAFE_CHARS = "\\/:*?\"<>|";

	/**
	 * Delimiter used if a string needs to be converted into a list.
	 */
	public static final String DELIMITER = ",";

	/**
	 * The delimiter used when the string representation of an IDfId is
	 * converted into a list.
	 */
	public static final String ID_DELIMITER = "_";

	/**
	 * The single quote character used by escapeQuotes()
	 */
	public static final String SINGLE_QUOTE = "'";

	/**
	 * This method does not return a DQL safe string. This method is a static
	 * method to escape single quotes and quotation marks one at a time.
	 * 
	 * @param input
	 *            The string to parse for quotation marks
	 * @param quote
	 *            The quote character to escape
	 * @return A string with single or double quotes escaped where necessary.
	 */
	public static String escapeQuotes(String input, String quote) {

		// Doubles every occurrence of quote, so it's with quote ' becomes it''s. Input must be
		// non-null, and empty input returns an empty string. The quote is taken as one character,
		// because the scan resumes one position past each match.
		StringBuilder addSpecial = new StringBuilder();
		String sub1 = "";
		String sub2 = "";
		String special = quote + quote;
		int index = 0;
		
				
		while (input.length() > 0) {
			index = input.indexOf(quote);

			if (index == -1)
				break;

			sub1 = input.substring(0, index);
			sub2 = input.substring(index + 1);

			// Quotes that are already doubled are only logged, then doubled again, so a''b becomes
			// a''''b.
			if (sub2.indexOf(quote) == 0)
				DfLogger
						.warn(
								StringUtil.class,
								"Detected two sequential special characters at index "
										+ index + " in input string ')"
										+ input + "'", null, null);

			addSpecial.append(sub1);
			addSpecial.append(special);

			input = sub2;

		}
		
		// Text after the last quote, or the whole input if it has none, is kept unchanged.
		addSpecial.append(input);

		return addSpecial.toString();
	}

	/**
	 * This method will check whether a name is going to be URL-safe. This will
	 * make sure that any name is okay when it goes through a URL like a WDK URL
	 * for Webtop. If there's a space, then there's a high chance it wouldn't be
	 * good in a URL.
	 * 
	 * @param name
	 *            The name to check
	 * @return True if it's URL safe or false if not.
	 */
	public static boolean isNameURLSafe(String name) {
		boolean answer = false;
		int length = 0;

		// name must be non-null. An empty name is not URL-safe.
		length = name.length();

		// if the string is empty... make false
		if (length == 0) {
			return answer;
		} else {
			answer = true;
		}

		int specialCharLength = URL_UNSAFE_CHARS.length();

		for (int i = 0; i < length; i++) {

			char character = name.charAt(i);

			// check authorized character
			if (character > 127 || character < 32) {
				answer = false;
				break;
			}

			for (int j = 0; j < specialCharLength; j++) {

				if (character == URL_UNSAFE_CHARS.charAt(j)) {
					answer = false;
					// This break leaves only the inner loop. The scan goes on, but answer is never
					// reset to true.
					break;
				}

			}

		}

		return answer;
	}

	/**
	 * This method will check whether a name is going to be valid. This will
	 * make sure that any name is okay when it goes through a URL like a WDK URL
	 * for Webtop as well as being used in a system submits. If there's a space,
	 * then there's a high chance it wouldn't be good in a URL.
	 * 
	 * @param name
	 *            The name to check
	 * @return True if it's URL safe or false if not.
	 */
	public static boolean isNameValid(String name) {
		boolean answer = false;
		int length = 0;

		// Same rules as isNameURLSafe but checked against RPS_UNSAFE_CHARS, so a space passes
		// here.
		length = name.length();

		// if the string is empty... make false
		if (length == 0) {
			return answer;
		} else {
			answer = true;
		}

		int specialCharLength = RPS_UNSAFE_CHARS.length();

		for (int i = 0; i < length; i++) {

			char character = name.charAt(i);

			// check authorized character
			if (character > 127 || character < 32) {
				answer = false;
				break;
			}

			for (int j = 0; j < specialCharLength; j++) {

				if (character == RPS_UNSAFE_CHARS.charAt(j)) {
					answer = false;
					break;
				}

			}

		}

		return answer;
	}

	/**
	 * Converts a string into a List with a single element that contains the
	 * parameter value.
	 * 
	 * @param string
	 * @return A List with a single String element that contains "string"
	 */
	public static final List<String> convertSingleStrToStringList(String string) {
		List<String> strList = new ArrayList<String>(1);
		strList.add(string);

		return strList;
	}

	/**
	 * Converts a string into a List.
	 * 
	 * @param str
	 *            The str representing a delimited list of items. Items are
	 *            separated by the given delimiter.
	 * @return The List version of the original string list.
	 */
	public static List<String> convertToList(String str, String delimiter) {

		List<String> answer = new ArrayList<String>();
		// Every character of delimiter acts as a separate delimiter, and runs of them yield no
		// empty tokens. Blank tokens are dropped and kept ones are trimmed, so " a, ,b " with ","
		// gives [a, b].
		StringTokenizer st = new StringTokenizer(str, delimiter, false);

		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.trim().length() != 0) {
				answer.add(token.trim());
			}
		}

		return answer;
	}
	
	public static List<String> convertArrayToList(String[] strArray) {
		List<String> answer = new ArrayList<String>();		
		// The elements are copied, so later changes to the list do not write through to the array.
		answer.addAll(Arrays.asList(strArray));	
		return answer;
	}
	

	/**
	 * Converts a string into a <code>IDfList</code>.
	 * 
	 * @param str
	 *            The str representing a delimited list of items. Items are
	 *            separated by the given delimiter.
	 * @return The <code>IDfList</code> version of the original string list.
	 */
	public static IDfList convertToIDfList(String str, String delimiter)
			throws DfException {
		IDfList answer = new DfList();

		// Blank tokens are dropped, but kept tokens are appended with their surrounding spaces,
		// unlike convertToList.
		StringTokenizer tokens = new StringTokenizer(str, delimiter, false);

		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if (token.trim().length() != 0) {
				answer.append(token);
			}
		}

		return answer;
	}

	/**
	 * Parse a list of IDfIds in string form into an actual List of IDfId
	 * objects.
	 */
	public static List<IDfId> convertToIdList(String idsStr,
			String idsDelimeterStr) {
		List<IDfId> answer = new ArrayList<IDfId>();

		// Blank tokens are dropped. Each other token goes to DfId as is, without trimming.
		StringTokenizer tokens = new StringTokenizer(idsStr, idsDelimeterStr, false);

		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if (token.trim().length() != 0) {
				answer.add(new DfId(token));
			}
		}

		return answer;
	}

	/**
	 * Convert a list of String representations of Ids into a List of IDfId
	 * objects.
	 */
	public static List<IDfId> convertToIdList(List<String> ids) {
		List<IDfId> result = new ArrayList<IDfId>();

		// A null or empty list gives an empty result.
		if (ids != null && !ids.isEmpty()) {
			for (String id : ids) {
				result.add(new DfId(id));
			}
		}

		return result;
	}

	/**
	 * Converts a value list into a comma delimited String. This method is used
	 * for String representations of IDfIds, alphabetic strings, etc. In this
	 * new format, each value will be single quoted, and values will be
	 * separated by commas.<br/>
	 * 
	 * @param valueList
	 *            The list of strings to convert to a list suitable for use in
	 *            DQL String e.g., valueList might look like:<br/>
	 *            013411ce800026e8 013411ce800026e9<br/>
	 * 
	 *            The comma delimited output list would be:
	 *            '013411ce800026e8','013411ce800026e9'<br/>
	 *            String values in the new list will be comma delimited, and each
	 *            one will be single quoted.+
	 * @return a comma delimited list of concatenated String values, with each
	 *         value single quoted, and separated by commas.
	 * @throws DfException
	 */

	public static String convertToQuotedList(IDfList valueList)
			throws DfException {
		return convertToQuotedList(valueList, SINGLE_QUOTE, DELIMITER);
	}

	/**
	 * Converts a value list into a delimited String. Only String values of the
	 * list are included; each one is wrapped in the given quote string, with
	 * quotes inside the value escaped.<br/>
	 * 
	 * @param valueList
	 *            The list of strings to convert to a list suitable for use in
	 *            DQL String e.g., valueList might look like:<br/>
	 *            013411ce800026e8/013411ce800026e9<br/>
	 * 
	 *            The comma delimited output list would be:
	 *            '013411ce800026e8','013411ce800026e9'<br/>
	 *            String values in the new list will be comma delimited, and each
	 *            one will be single quoted.
	 * @param quote
	 *            The quote string to use to wrap each String value in the
	 *            output list.
	 * @param delimeter
	 *            The separator string to use to separate each value in the
	 *            output list.
	 * @return a delimited list of concatenated String values, with each
	 *         value quoted.
	 * @throws DfException
	 */
	public static String convertToQuotedList(IDfList valueList, String quote,
			String delimeter) throws DfException {

		StringBuilder answer = new StringBuilder();

		for (int i = 0; i < valueList.getCount(); i++) {
			Object obj = valueList.get(i);

			// Only String elements are written; other element types are skipped, and so is their
			// delimiter. Quotes inside a value are doubled, so it's becomes 'it''s' with the defaults.
			if (obj instanceof String) {
				if (answer.length() > 0) {
					answer.append(delimeter);
				}

				answer.append(quote).append(escapeQuotes((String) obj, quote))
						.append(quote);
			}
		}

		return answer.toString();
	}

	/**
	 * Converts a list of String values into a comma delimited String. A value
	 * will be single quoted, and values will be separated by commas.<br/>
	 * 
	 * @param valueList
	 *            The list of strings to convert.
	 * @return a comma delimited list of concatenated String values, with each
	 *         value single quoted, and separated by commas.
	 */

	public static String convertToQuotedList(List<String> valueList) {

		return convertToQuotedList(valueList, SINGLE_QUOTE, DELIMITER);
	}

	public static String convertIdListToQuotedList(List<IDfId> valueList) {

		return convertIdListToQuotedList(valueList, SINGLE_QUOTE, DELIMITER);
	}

	/**
	 * Converts a list of String values into a delimited String. Each value
	 * will be wrapped in the quote string, with quotes inside the value
	 * escaped, and values will be separated by the delimiter.<br/>
	 * 
	 * @param valueList
	 *            The list of strings to convert to a list suitable for use in
	 *            DQL String e.g., valueList might look like:<br/>
	 *            013411ce800026e8 013411ce800026e9<br/>
	 * 
	 *            The comma delimited output list would be:
	 *            '013411ce800026e8','013411ce800026e9'<br/>
	 *            String values in the new list will be comma delimited, and each
	 *            one will be single quoted.+
	 * @return a delimited list of concatenated String values, with each
	 *         value quoted.
	 */
	public static String convertToQuotedList(List<String> valueList,
			String quote, String delimeter) {

		StringBuilder answer = new StringBuilder();

		// The delimiter is added only while more elements follow, so none trails and an empty list
		// gives an empty string. Elements must be non-null because escapeQuotes reads their
		// length.
		for( final Iterator<String> iter = valueList.iterator(); iter.hasNext(); ) {
			final String value = iter.next();
			answer.append(quote).append(escapeQuotes(value, quote)).append(quote);
			if( iter.hasNext() ) {
				answer.append(delimeter);
			}
		}

		return answer.toString();
	}

	/**
	 * Converts a list of <code>IDfId</code>s into a delimited String. Each id
	 * will be wrapped in the quote string, and ids will be separated by the
	 * delimiter. An empty or null list gives a pair of quotes.<br/>
	 * There is no escape of quotes inside the value strings.
	 * 
	 * @param quote
	 *            The quote string to use to wrap each String value in the
	 *            output list.
	 * @param delimeter
	 *            The separator string to use to separate each value in the
	 *            output list.
	 * @return a delimited list of concatenated id values, with each
	 *         value quoted.
	 */
	public static String convertIdListToQuotedList(List<IDfId> valueList,
			String quote, String delimeter) {

		StringBuilder answer = new StringBuilder();

		// A null or empty list gives two quote strings, '' with the defaults, rather than an empty
		// string.
		if (valueList == null || valueList.isEmpty()) {

			answer.append(quote).append(quote);

		} else {

			for( final Iterator<IDfId> iter = valueList.iterator(); iter.hasNext(); ) {
				final IDfId id = iter.next();
				// Ids go in without escaping, exactly as getId returns them.
				answer.append(quote).append(id.getId()).append(quote);
	
				if( iter.hasNext() ) {
					answer.append(delimeter);
				}
			}
		}

		return answer.toString();
	}

	public static String convertToString(List<String> list, String delimeter) {

		// A null list gives an empty string.
		if (list == null) {
			return "";
		}

		StringBuilder tokenList = new StringBuilder("");

		for (String token : list) {

			tokenList.append(token);
			tokenList.append(delimeter);
		}

		String answer = tokenList.toString();

		// Only the one delimiter appended after the last token is removed, so [a, b] with ";"
		// gives "a;b". An empty list gives an empty string.
		if (answer.endsWith(delimeter)) {

			answer = answer.substring(0, answer.length() - delimeter.length());
		}

		return answer;
	}

	/**
	 * Converts a list of <code>IDfId</code>s into a delimited
	 * <code>String</code>.
	 * 
	 * @param list
	 *            The list of <code>IDfId</code>s to convert.
	 * @param delimeter
	 *            The <code>String</code> used to delimit the list of
	 *            <code>IDfId</code>s.
	 * 
	 * @return a <code>String</code> that contains the <code>IDfId</code>s
	 *         delimitered by the specified <code>delimeter</code>.
	 */
	public static String convertListOfIDToString(List<IDfId> list,
			String delimeter) {
		return convertCollectionOfIDToString(list, delimeter);
	}

	/**
	 * Converts a set of <code>IDfId</code>s into a delimited
	 * <code>String</code>.
	 * 
	 * @param set
	 *            The set of <code>IDfId</code>s to convert.
	 * @param delimeter
	 *            The <code>String</code> used to delimit the set of
	 *            <code>IDfId</code>s.
	 * 
	 * @return a <code>String</code> that contains the <code>IDfId</code>s
	 *         delimitered by the specified <code>delimeter</code>.
	 */
	public static String convertSetOfIDToString(Set<IDfId> set, String delimeter) {
		return convertCollectionOfIDToString(set, delimeter);
	}

	/**
	 * Converts a set of <code>IDfId</codes> to a list of <code>String</code>S.
	 * 
	 * @param srcSet
	 *            The list of <code>IDfId</codes> to convert to Strings.
	 * @return a list of <code>String</code> representations of the underlying
	 *         <code>DfId</code>s.
	 */
	public static List<String> convertSetOfIDToStringList(Set<IDfId> srcSet) {
		return convertCollectionOfIDToStringList(srcSet);
	}

	private static String convertCollectionOfIDToString(
			Collection<IDfId> collection, String delimeter) {
		// Same joining as convertToString, using each id's getId value. A null collection gives an
		// empty string.
		if (collection == null) {
			return "";
		}

		// create a buffer so we can concatenate the list together
		StringBuilder tokenList = new StringBuilder("");

		// iterate through the list
		for (IDfId dfId : collection) {
			// append
			tokenList.append(dfId.getId());
			tokenList.append(delimeter);
		}

		String answer = tokenList.toString();

		// make sure it doesn't end with the delimiter
		if (answer.endsWith(delimeter)) {

			answer = answer.substring(0, answer.length() - delimeter.length());
		}

		return answer;
	}

	private static List<String> convertCollectionOfIDToStringList(
			Collection<IDfId> collection) {
		List<String> destList = new ArrayList<String>();

		// A null collection gives an empty list. Each id is written with toString.
		if (collection != null) {
			for (IDfId id : collection) {
				destList.add(id.toString());
			}
		}

		return destList;
	}

	/**
	 * This method will take in a list and convert it to a regular String array.
	 * 
	 * @param list
	 *            THe list object
	 * @return The String array
	 */
	public static String[] convertListToStringArray(List<String> list) {
		String[] answer = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			answer[i] = list.get(i);
		}

		return answer;
	}

	/**
	 * This method will take in an String array and convert it to a String with
	 * the specified delimeter.
	 * 
	 * @param array
	 *            The String Array.
	 * @param delimeter
	 *            The delimiter for the converted string.
	 * @return The String with delimeters.
	 */
	public static String convertArrayToString(String[] array, String delimeter) {

		if (array == null || array.length == 0) {
			return "";
		}

		StringBuilder answer = new StringBuilder("");

		// Stops before the last element, which is appended afterwards so that no delimiter trails.
		for (int i = 0; i < array.length - 1; i++) {
			answer.append(array[i]);
			answer.append(delimeter);
		}

		answer.append(array[array.length - 1]);

		return answer.toString();
	}

	/**
	 * This converts a DFList into a List of IDFIds
	 * 
	 * @param list
	 * @return The converted list
	 */
	public static List<IDfId> convertToList(IDfList list) throws DfException {
		List<IDfId> answer = new ArrayList<IDfId>();

		for (int i = 0; i < list.getCount(); i++) {
			// Every element must be an IDfId, otherwise the cast throws ClassCastException.
			IDfId id = (IDfId) list.get(i);
			answer.add(id);
		}

		return answer;
	}

	public static List<String> convertIDfListToStringList(IDfList list)
			throws DfException {
		// A null list returns null, not an empty list as convertIdListToStringList does.
		List<String> answer = null;

		if (list != null) {
			answer = new ArrayList<String>();

			for (int i = 0; i < list.getCount(); i++) {
				answer.add(list.get(i).toString());
			}
		}

		return answer;
	}

	public static List<String> convertIdListToStringList(List<IDfId> list) {
		return convertCollectionOfIDToStringList(list);
	}

	/**
	 * This method will merge two strings lists uniquely.
	 * 
	 * @param list1
	 *            List of Strings
	 * @param list2
	 *            List of Strings.
	 * @return List of strings with unique list of everything.
	 */
	public static List<String> mergeListsUniquely(List<String> list1,
			List<String> list2) {
		// list1 is copied as is, keeping its own duplicates; only list2 entries already present
		// are skipped. [a, a, b] merged with [b, c] gives [a, a, b, c]. contains is a linear scan,
		// so the cost grows with the product of the two sizes.
		List<String> answer = new ArrayList<String>();
		answer.addAll(list1);

		for (String elem2 : list2) {
			if (!answer.contains(elem2)) {
				answer.add(elem2);
			}
		}

		return answer;
	}

	/**
	 * Creates a DQL condition that the attribute is before the day after the
	 * given date.
	 * 
	 * @param attrName
	 *            The attribute name.
	 * @param upperlimit
	 *            The upper date limit in mm/dd/yyyy format.
	 * @return The DQL fragment.
	 */
	public static String createUpperDateRangeDQLFragment(String attrName,
			String upperlimit) {
		StringBuilder buffer = new StringBuilder(attrName);
		// Comparing against the start of the next day includes every time of day on the limit
		// date. The limit text is inserted as given and must match mm/dd/yyyy.
		buffer.append(" < DATEADD(day,1,");
		buffer.append("DATE(' ");
		buffer.append(upperlimit);
		buffer.append("', 'mm/dd/yyyy') )");
		return buffer.toString();
	}

	/**
	 * Creates a DQL condition that the attribute is on or after the given
	 * date.
	 * 
	 * @param attrName
	 *            The attribute name.
	 * @param lowerLimit
	 *            The lower date limit in mm/dd/yyyy format.
	 * @return The DQL fragment.
	 */
	public static String createLowerDateRangeDQLFragment(String attrName,
			String lowerLimit) {
		StringBuilder buffer = new StringBuilder(attrName);
		// The limit carries no time part, so >= includes the whole lower day. The limit text is
		// inserted as given and must match mm/dd/yyyy.
		buffer.append(" >= DATE(' ");
		buffer.append(lowerLimit);
		buffer.append("', 'mm/dd/yyyy') ");
		return buffer.toString();
	}

	/**
	 * This method will take in a string and convert it to a message bundle
	 * property name that can be used anywhere. For instance, MSG_PUNCTUATION_AND.
	 * 
	 * @param text
	 *            The text to convert.
	 * @return The property key.
	 */
	public static String makePropertyKeyFromString(String text) {

		StringBuilder buffer = new StringBuilder("MSG_");

		// Letters and digits are kept, space characters become underscores, and everything else is
		// dropped, so "and more!" gives MSG_AND_MORE.
		for (char character : text.toCharArray()) {

			if (Character.isLetterOrDigit(character)) {
				buffer.append(character);
			} else if (Character.isSpaceChar(character)) {
				buffer.append("_");
			}

		}

		// Upper-casing follows the LocaleService locale, so the key can differ between locales
		// with special case rules.
		return buffer.toString().toUpperCase(LocaleService.getLocale());
	}

	/**
	 * Creates an ordered list from a list of strings
	 * 
	 * @param strList
	 *            The list to parse
	 * @return Returns an ordered list.
	 */
	public static String convertStringListToOrderedList(List<String> strList) {
		StringBuilder answer = new StringBuilder();

		int size = strList.size();

		for (int i = 0; i < size; i++) {

			// Numbering is added only when there are two or more items.
			if (size > 1) {
				answer.append(i + 1).append(". ");
			}

			StringBuilder val = new StringBuilder(strList.get(i).trim());

			// Each item is trimmed and given a closing period, so [Foo, Bar.] gives "1. Foo. 2.
			// Bar." and [Foo] gives "Foo.". An empty list gives "".
			if (!val.toString().endsWith(".")) {
				val.append(". ");
			} else {
				val.append(" ");
			}

			answer.append(val);
		}

		return answer.toString().trim();
	}

	/**
	 * Returns true if the input string is either empty or null.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmptyOrNull(String str) {
		// A string of only spaces counts as not empty.
		return ((str == null) || (str.isEmpty()));
	}
}
