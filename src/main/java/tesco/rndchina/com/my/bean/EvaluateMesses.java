/*
 * An empty class that declares no fields or methods of its own.
 */
package tesco.rndchina.com.my.bean;

public class EvaluateMesses  {
}
