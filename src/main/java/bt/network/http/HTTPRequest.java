package bt.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Формирование и отправка http запросов.
 */
public class HTTPRequest
{

  protected static Logger logger = Logger.getLogger("HTTPRequest");

  public static String USER_AGENT_FIREFOX_WINDOWS =
      "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.9.0.4) Gecko/2008102920 Firefox/3.0.4";

  /**
   * Each key maps to a set, so repeated equal values collapse into one, and the order of keys and
   * values is not kept.
   */
  protected Map<String, Set<String>> parameters =
      new Hashtable<String, Set<String>>();

  protected String sessionId;

  protected String userAgent;

  /**
   * Установка парамтра HTTP запроса.
   * 
   * @param key Ключ
   * @param value Значение
   */
  public void setParameter(String key, String value)
  {
    // A null value is sent as an empty value, for example "key=".
    if (value == null)
      value = "";
    // Replaces any values already added for this key with the single new value.
    Set<String> values = new HashSet<String>();
    values.add(value);
    parameters.put(key, values);
  }

  /**
   * Установка парамтра HTTP запроса.
   * 
   * @param key Ключ
   * @param value Значение
   */
  public void setParameter(String key, int value)
  {
    setParameter(key, Integer.toString(value));
  }

  /**
   * Установка парамтра HTTP запроса.
   * 
   * @param key Ключ
   * @param o Значение
   */
  public void setParameter(String key, Object o)
  {
    // A null object is sent as an empty value; otherwise its toString() result is sent.
    if (o == null)
      setParameter(key, "");
    else
      setParameter(key, o.toString());
  }

  /**
   * Добавление значения парамтра HTTP запроса.
   * 
   * @param key Ключ
   * @param value Значение
   */
  public void addParameter(String key, String value)
  {
    // Adds to the values already present for the key, so one key can appear several times in the
    // request.
    Set<String> values = parameters.get(key);
    if (values == null)
    {
      values = new HashSet<String>();
      parameters.put(key, values);
    }
    if (value == null)
      value = "";
    values.add(value);
  }

  /**
   * Установка UserAgent.
   * 
   * @param userAgent User-Agent
   */
  public void setUserAgent(String userAgent)
  {
    this.userAgent = userAgent;
  }

  /**
   * @return Session ID, полученный при запросе
   */
  public String getSessionId()
  {
    return sessionId;
  }

  /**
   * Отправка запроса.
   * 
   * @param host Сервер
   * @param request Имя запроса
   * @param post Используется ли POST
   * @param sessionId Существующая сессия
   * @return Поток с полученным сообщением
   * @throws Exception Возможен IOException и иная ошибка
   */
  public InputStream send(String host, String request, boolean post,
      String sessionId) throws Exception
  {
    // cформируем все аргументы
    if (!post && (parameters != null) && (parameters.size() > 0))
    {
      // For GET, the parameters become a query string appended to the request path, e.g. "/a" plus
      // key x with values 1 and 2 gives "/a?x=1&x=2" (value order varies).
      StringBuilder sb = new StringBuilder();
      for (Map.Entry<String, Set<String>> entry : parameters.entrySet())
      {
        for (String value : entry.getValue())
        {
          if (sb.length() == 0)
            sb.append("?");
          else
            sb.append("&");
          sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
          sb.append("=");
          sb.append(URLEncoder.encode(value, "UTF-8"));
        }
      }
      request += sb.toString();
    }

    // соединяемся хостом
    URL url = generateURL(host, request);
    logger.fine("Connect to: " + url + ", parameters: " + parameters);
    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    // Connecting and reading each fail after 10 seconds.
    conn.setConnectTimeout(10000);
    conn.setReadTimeout(10000);
    // The sessionId argument is sent as the whole Cookie header value; the field of the same name
    // only receives the cookie from the response.
    if (sessionId != null)
      conn.setRequestProperty("Cookie", sessionId);
    conn.setUseCaches(false);
    // Output is enabled for GET as well; the body is written only for POST.
    conn.setDoOutput(true);
    conn.setDoInput(true);
    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    if (userAgent != null)
      conn.setRequestProperty("User-Agent", userAgent);

    if (post)
    {
      conn.setRequestMethod("POST");
      OutputStreamWriter ow =
          new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
      if ((parameters != null) && (parameters.size() > 0))
      {
        for (Map.Entry<String, Set<String>> entry : parameters.entrySet())
        {
          for (String value : entry.getValue())
          {
            // Every pair is preceded by "&", including the first, so the body starts with "&".
            ow.write("&");
            ow.write(URLEncoder.encode(entry.getKey(), "UTF-8"));
            ow.write("=");
            ow.write(URLEncoder.encode(value, "UTF-8"));
          }
        }// for(entry)
      }// if(parameters!=null && parameters.size()>0)
      // Closing the writer flushes the UTF-8 bytes into the connection before the response is
      // read.
      ow.close();
    }// if(post)
    else conn.setRequestMethod("GET");

    // соберем куки
    String key = null;
    // Starts at 1 because index 0 holds the status line, whose key is null and would end the loop
    // at once.
    for (int i = 1; (key = conn.getHeaderFieldKey(i)) != null; i++)
    {
      if (key.equalsIgnoreCase("set-cookie"))
      {
        String id = conn.getHeaderField(key);

        // Only the part before the first ';' is kept, e.g. "id=ab; Path=/" is stored as "id=ab".
        int index = id.indexOf(";");
        if (index == -1)
          this.sessionId = id;
        else this.sessionId = id.substring(0, index);
      }
    }

    return conn.getInputStream();
  }

  /**
   * Формирует полный URL адрес запроса для указанного сервера.
   * 
   * @param host Сервер для запроса
   * @param path Путь для запроса
   * @return URL
   * @throws IOException Ошибка при создании
   */
  public static URL generateURL(String host, String path) throws IOException
  {
    return new URL("http://" + host + path);
  }

  public static void main(String[] args) throws Exception
  {
    HTTPRequest req = new HTTPRequest();
    req.setUserAgent(USER_AGENT_FIREFOX_WINDOWS);
    req.send("localhost", "", false, null);
  }
}
