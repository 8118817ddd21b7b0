package fr.solteren.cordova.plugin.contact;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactAccessor {

    protected final String TAG = "ContactAccessor";

    protected CordovaInterface mApp;

    /**
     * Maps JSON field names to provider columns. Both phones and phonesForSearch map to
     * Phone.NUMBER, used for REGEXP filtering and LIKE matching respectively.
     */
    private static final Map<String, String> dbMap = new HashMap<String, String>();

    static {
        dbMap.put("id", ContactsContract.Data.CONTACT_ID);
        dbMap.put("displayName", Contacts.DISPLAY_NAME);      
        dbMap.put("phones", ContactsContract.CommonDataKinds.Phone.NUMBER);
        dbMap.put("phonesForSearch", ContactsContract.CommonDataKinds.Phone.NUMBER);
    }

    /**
     * @param cordovaInterface Cordova interface used to reach the activity and its content resolver.
     */
    public ContactAccessor(CordovaInterface cordovaInterface) {
    		LOG.d(TAG, "ContactAccessor()");
    		this.mApp = cordovaInterface;
    }

    /**
     * Holds the selection string and its positional arguments; the arguments must stay in the
     * order of the ? placeholders.
     */
    class WhereOptions {
        private String where;
        private String[] whereArgs;

        public void setWhere(String where) {
            this.where = where;
        }

        public String getWhere() {
            return this.where;
        }

        public void setWhereArgs(String[] whereArgs) {
            this.whereArgs = whereArgs;
        }

        public String[] getWhereArgs() {
            return this.whereArgs;
        }
    }

    /**
     * Executes the request and returns the matching contacts.
     *
     * @param searchstr  Full name of the contact to search for.
     *                   If "" or "%" is passed all contacts are returned.
     * @param options    Search options.
     * @param searchOptions Filters applied to the results.
     */
    public JSONArray search(
            String searchstr, JSONObject options, JSONObject searchOptions) {
    	LOG.d(TAG, "search()");
        // Wraps the term for a substring LIKE match: "ann" becomes "%ann%". An empty term or "%"
        // becomes "%", which matches every row.
        searchstr = (searchstr.length() != 0 && !("%".equals(searchstr))) ? "%" + searchstr + "%" : "%";
        	
        WhereOptions whereOptions = buildWhereClause(searchstr, searchOptions);

        // Get all the rows where the search string matches the display name or a phone number
        Set<String> contactIds = new HashSet<String>();
        // A HashSet fixes no column order, so columns are always read by name, never by index.
        contactIds.add(Data.CONTACT_ID);
        contactIds.add(Data.DISPLAY_NAME);
        contactIds.add(Data._ID);
        contactIds.add(Data.DATA1);
        contactIds.add(Data.DATA2);
        contactIds.add(Data.DATA3);
        contactIds.add(Data.MIMETYPE);
        // Sorting by display name then contact id is what groups rows: populateContactArray starts a new contact
        // whenever CONTACT_ID differs from the previous row's.
        Cursor idCursor = this.mApp.getActivity().getContentResolver().query(Data.CONTENT_URI, contactIds.toArray(new String[] {}), whereOptions.getWhere(), whereOptions.getWhereArgs(), Data.DISPLAY_NAME +" ASC, " + Data.CONTACT_ID + " ASC");
		LOG.d(TAG, "count : " + idCursor.getCount());
        // Integer.MAX_VALUE means no cap on the number of contacts.
        int limit = Integer.MAX_VALUE;
        //Display unique contacts
        JSONArray contacts = populateContactArray(limit, idCursor, searchOptions);
        // populateContactArray already closes the cursor; this check avoids closing it a second
        // time.
        if (!idCursor.isClosed())
            idCursor.close();

        return contacts;
    }

    /**
     * List a JSONArray filled contacts with phone.
     *
     * @param options    Search options.
     * @param searchOptions Filters applied to the results.
     */
    public JSONArray list(
            JSONObject options, JSONObject searchOptions) {
    	LOG.d(TAG, "list()");
    	return search("%", options, searchOptions);
    }

    /**
     * A Helper function to map the contacts from a db cursor and generate a JSONArray from the extracted contact objects.
     *
     * @param limit         The maximum of contact objects that has to be extracted.
     * @param contactCursor The cursor object representing a database query result set.
     * @param searchOptions Filters applied to the phone numbers.
     */
    private JSONArray populateContactArray(int limit, Cursor contactCursor, JSONObject searchOptions) {
    	LOG.d(TAG, "populateContactArray()");
        String contactId = "";
        String oldContactId  = "";
        boolean newContact = true;
        JSONArray contacts = new JSONArray();;
        JSONObject contact = new JSONObject();
        JSONArray phones = new JSONArray();

        if (contactCursor.getCount() > 0) {
            // Each cursor row is one Data row (name, phone and so on). Consecutive rows with the
            // same CONTACT_ID merge into one contact object.
            while ((contactCursor.moveToNext()) && (contacts.length() <= (limit - 1))) {
                try {
                    contactId = contactCursor.getString(contactCursor.getColumnIndex(Data.CONTACT_ID));
                    
                    // Seeding from the first row keeps the first comparison from flushing an empty
                    // contact.
                    if(contactCursor.getPosition() == 0) {
                    		oldContactId = contactId;
                    }
                    
                    // A change of id flushes the contact built so far and starts a new one.
                    if(!oldContactId.equals(contactId)) {
                    		contacts.put(populateContact(contact, phones));
                            // Create a contact
                            contact = new JSONObject();
                            phones = new JSONArray();
                            newContact = true;
                    }
                    
                    //Contact Fields
                    if (newContact) {
                        //Set newContact to false. Avoid duplicates
                        newContact = false;
                        contact.put("id", contactId);
                    }
                    //Put searched fields in the contact
                    contact.put("fullname", contactCursor.getString(contactCursor.getColumnIndex(Data.DISPLAY_NAME)));
                    		
                    // phones
                    JSONObject phone = phoneQuery(contactCursor, searchOptions);
                    if (phone.length() > 0) {
                        phones.put(phone);
                    }
                } catch (JSONException e) {
                		LOG.e(TAG, e.getMessage(), e);
                }
                
                oldContactId = contactId;
            }
            // add the last contact
            if (contacts.length() < limit){
            		contacts.put(populateContact(contact, phones));
            }
        }
        contactCursor.close();
        return contacts;
    }

    /**
     * Mutates and returns the same object. "phones" is set only when at least one phone matched,
     * so contacts without a match lack the key.
     */
    private JSONObject populateContact(JSONObject contact, JSONArray phones) {
		try {	            
		    // set phones
		    if(phones.length() > 0) {
		    		contact.put("phones", phones);
		    }
		} catch (JSONException e) {
			LOG.e(TAG, e.getMessage(), e);
		}
		return contact;
	}

	/**
     * A Helper function to build the part of the query concerning the search fields and their values.
     *
     * @param searchTerm    String containing the term, a single word.
     * @param searchOptions Filters to add to the query.
     * @return The complete query and the arguments to fill its placeholders
     */
    private WhereOptions buildWhereClause(String searchTerm, JSONObject searchOptions) {
        ArrayList<String> where = new ArrayList<String>();
        ArrayList<String> whereArgs = new ArrayList<String>();
        WhereOptions options = new WhereOptions();

        String key;
        String searchTermLike = searchTerm;
        key = ContactAccessor.dbMap.get("displayName");
        where.add("(" + key + " LIKE ? )");
        whereArgs.add(searchTermLike);

        key = ContactAccessor.dbMap.get("phonesForSearch");
        where.add("(" + key + " LIKE ? AND mimetype = ? )");
        whereArgs.add(searchTermLike);
        whereArgs.add(CommonDataKinds.Phone.CONTENT_ITEM_TYPE);

       
        StringBuffer whereClause = new StringBuffer();
        int i = 0;
        int size = where.size();
        for (i = 0; i < size; i++) {
            whereClause.append(where.get(i));
            if (i != (size - 1)) {
                whereClause.append(" OR ");
            }
        }        
        
        // Add check on has_phone_number
        if (size > 0) {
        			// size is 2 here, so this branch always runs; the else keeps the clause valid
        			// if both terms are removed.
        			whereClause.insert(0, "(");
            whereClause.append(") AND (" + ContactsContract.Data.HAS_PHONE_NUMBER + " = ?)");
            whereArgs.add("1");
        } else {
            whereClause.append("(" + ContactsContract.Data.HAS_PHONE_NUMBER + " = ?)");
            whereArgs.add("1");
        }
        
        // add filters
        if(searchOptions.length() > 0) {
	        // getFilters puts only phoneNumberRegex, so a non-empty object means a regex is
	        // present.
	        String phonesNumberRegex = searchOptions.optString("phoneNumberRegex"); // String. Regex that the resulting phone numbers should match
	        if(phonesNumberRegex.length() > 0) {
	        		whereClause.append(" AND (" + ContactAccessor.dbMap.get("phones") + " REGEXP ?)");
	        		whereArgs.add(phonesNumberRegex);
	        } 
        } 
      
        // Result: ((display_name LIKE ?) OR (data1 LIKE ? AND mimetype = ?)) AND (has_phone_number
        // = ?), followed by AND (data1 REGEXP ?) when a regex is given. The args are then [term,
        // term, phone mimetype, "1", regex].
        options.setWhere(whereClause.toString());

        String[] whereArgsArray = new String[whereArgs.size()];
        for (i = 0; i < whereArgs.size(); i++) {
            whereArgsArray[i] = whereArgs.get(i);
        }
        options.setWhereArgs(whereArgsArray);

        return options;
    }

    /**
     * A Helper function to retrieve the phone details: id, number and type.
     *
     * @param c             Cursor with phone
     * @param searchOptions Filters the phone number has to match.
     */
    private JSONObject phoneQuery(Cursor c, JSONObject searchOptions) {
    	
        JSONObject phone = new JSONObject();
        try {
        
        	
            // Phone.NUMBER is the DATA1 column, read on every row whatever its mimetype. A null
            // value makes matches throw; that is caught below and leaves phone empty.
            String num = c.getString(c.getColumnIndexOrThrow(Phone.NUMBER));
            // Without a non-empty phoneNumberRegex nothing is added, so phones are listed only
            // when a regex is given and matches the whole number.
            if(searchOptions.length() > 0) {
	            	String phonesNumberRegex = searchOptions.optString("phoneNumberRegex"); // String. Regex that the resulting phone numbers should match
	            	if(phonesNumberRegex.length() > 0) {
	            		if(Phone.CONTENT_ITEM_TYPE.equals(c.getString(c.getColumnIndexOrThrow(Data.MIMETYPE))) && num.matches(phonesNumberRegex)) {
			        			int type = c.getInt(c.getColumnIndexOrThrow(Phone.TYPE));
			        			// The empty string is the label used for a custom type.
			        			String typeLabel = (String) Phone.getTypeLabel(mApp.getActivity().getResources(), type, "");
			        			
			            phone.put("id", c.getString(c.getColumnIndexOrThrow(Phone._ID)));    
				    		phone.put("number", num);
				            phone.put("type", typeLabel);
			        	}
	            	}
            }
        } catch (JSONException e) {
        		LOG.e(TAG,e.getMessage(), e);
        } catch (IllegalArgumentException e) {
        		LOG.e(TAG,e.getMessage(), e);
        } catch (Exception e){
        		LOG.e(TAG,e.getMessage(), e);
        }
        // Returns an empty object on any failure or non-match; the caller treats length 0 as no
        // phone.
        return phone;
    }
}
