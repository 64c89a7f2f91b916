/*
 * Response handler that parses the body as a JSON array and returns its entries as strings in
 * order; ["a","b"] gives a list of a and b.
 */
package de.zenveto.lib.wetterradar.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import de.zenveto.utils.http.StringResponseHandler;

final class StringListAction extends StringResponseHandler<List<String>>
{

  @Override
  protected List<String> parseBody(String response) throws JSONException
  {
    return parseList(response);
  }

  protected List<String> parseList(String response) throws JSONException
  {
    List<String> list = new ArrayList<>();
    // A body that is a JSON object or a bare value fails this cast with ClassCastException rather
    // than JSONException.
    JSONArray json = (JSONArray) new JSONTokener(response).nextValue();
    for (int i = 0; i < json.length(); i++)
    {
      String entry = json.getString(i);
      list.add(entry);
    }
    return list;
  }
}
