import re,os,sys,collections
root=sys.argv[1]
need=collections.defaultdict(set)
for dp,dn,fn in os.walk(root):
    if 'databinding' in dp: continue
    for f in fn:
        p=os.path.join(dp,f); s=open(p).read()
        types=set(re.findall(r'\b([A-Z][A-Za-z0-9]*Binding)\b',s))
        types={t for t in types if t not in ('ViewBinding',)}
        if not types: continue
        # variable names
        for t in types:
            vars_=set(re.findall(r'(?:private|val|var|final)?\s*'+t+r'\??\s+(\w+)\s*[;=]',s))
            vars_|=set(re.findall(r'(?:val|var)\s+(\w+)\s*:\s*'+t,s))
            vars_|=set(re.findall(r'(\w+)\s*=\s*'+t+r'\.inflate',s))
            if 'SonyBaseFragment<'+t+'>' in s: vars_.add('binding'); vars_.add('getBinding()')
            for m in re.finditer(r'class (\w+)\(val viewBinding: '+t,s): need[t].add('#VH:'+m.group(1))
            for v in vars_:
                for m in re.finditer(r'\b'+re.escape(v)+r'\??!?!?\.(\w+)',s):
                    need[t].add(m.group(1))
            need[t].add('@'+f)
# viewBinding holders
for t in list(need):
    for x in list(need[t]):
        if x.startswith('#VH:'):
            pass
for t in sorted(need):
    print(t, sorted(need[t]))
