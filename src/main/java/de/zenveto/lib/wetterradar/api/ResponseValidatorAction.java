/*
 * Response handler that returns true only when the whole body equals one of the constructor's
 * expected values exactly; a null body or an empty expected list gives false.
 */
package de.zenveto.lib.wetterradar.api;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.StringResponseHandler;

class ResponseValidatorAction extends StringResponseHandler<Boolean>
{

  private final String[] expected;

  @Override
  protected Boolean parseBody(String response)
  {
    return validate(response);
  }

  public ResponseValidatorAction(String... expected)
  {
    this.expected = expected;
  }

  protected Boolean validate(String data)
  {
    LogCategory.NET.debug("ValidateResponseAction", "data to validate: " + data);
    for (String expected : this.expected)
    {
      if (expected.equals(data))
      {
        return true;
      }
    }
    return false;
  }
}
